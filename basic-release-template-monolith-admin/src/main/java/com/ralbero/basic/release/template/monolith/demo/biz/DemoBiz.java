/*
 * Business-layer contract for listing demo records as DemoVO objects.
 */
package com.ralbero.basic.release.template.monolith.demo.biz;

import com.ralbero.basic.release.template.monolith.demo.vo.DemoVO;

import java.util.List;

public interface DemoBiz {
    List<DemoVO> listAll();
}
