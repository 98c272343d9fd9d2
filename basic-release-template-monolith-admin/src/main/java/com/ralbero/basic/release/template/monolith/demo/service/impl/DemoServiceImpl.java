/*
 * Reads every row of table demo through the injected MyBatis-Plus mapper and returns them
 * unfiltered and unpaged.
 */
package com.ralbero.basic.release.template.monolith.demo.service.impl;

import com.ralbero.basic.release.template.monolith.demo.dto.DemoDTO;
import com.ralbero.basic.release.template.monolith.demo.mapper.DemoMapper;
import com.ralbero.basic.release.template.monolith.demo.service.IDemoService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>描述：样例服务实现，读取表 demo</p>
 */
@Service
public class DemoServiceImpl implements IDemoService {

    @Resource
    DemoMapper demoMapper;

    @Override
    public List<DemoDTO> listAll() {
        // A null query wrapper adds no conditions, so every row is returned in database order, or
        // an empty list when the table is empty.
        return demoMapper.selectList(null);
    }
}
