/*
 * Contract for reading every demo row as DTOs.
 */
package com.ralbero.basic.release.template.monolith.demo.service;

import com.ralbero.basic.release.template.monolith.demo.dto.DemoDTO;

import java.util.List;

/**
 * <p>描述：样例服务</p>
 */
public interface IDemoService {
    List<DemoDTO> listAll();
}
