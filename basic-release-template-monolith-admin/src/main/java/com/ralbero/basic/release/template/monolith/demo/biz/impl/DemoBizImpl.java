/*
 * Implements the demo business layer by taking the demo service's list result and converting it to
 * DemoVO objects through the DTO mapping bean.
 */
package com.ralbero.basic.release.template.monolith.demo.biz.impl;

import com.ralbero.basic.release.template.monolith.demo.biz.DemoBiz;
import com.ralbero.basic.release.template.monolith.demo.mapping.DemoDTOMapping;
import com.ralbero.basic.release.template.monolith.demo.service.IDemoService;
import com.ralbero.basic.release.template.monolith.demo.vo.DemoVO;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DemoBizImpl implements DemoBiz {

    /**
     * Spring injects both collaborators: Autowired matches by type, while Resource looks up by
     * field name first and falls back to type.
     */
    @Autowired
    IDemoService demoService;

    @Resource
    DemoDTOMapping demoDTOMapping;

    @Override
    public List<DemoVO> listAll() {
        return demoDTOMapping.sourceToTarget(demoService.listAll());
    }
}
