/*
 * Copies demoName and demoRemark between DemoDTO and DemoVO, field by field, in both directions.
 * It is a Spring component, so it is the bean injected wherever DemoDTOMapping is asked for. The
 * list method reuses the single-object method for each element.
 */
package com.ralbero.basic.release.template.monolith.demo.mapping;

import com.ralbero.basic.release.template.monolith.demo.dto.DemoDTO;
import com.ralbero.basic.release.template.monolith.demo.vo.DemoVO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * <p>描述：DemoDTOMapping 手写实现，只复制 demoName 与 demoRemark</p>
 */
@Component
public class DemoDTOMappingImpl implements DemoDTOMapping {
    @Override
    public DemoVO sourceToTarget(DemoDTO source) {
        // A null source gives null rather than an empty view object.
        if ( source == null ) {
            return null;
        }

        DemoVO demoVO = new DemoVO();

        demoVO.setDemoName( source.getDemoName() );
        demoVO.setDemoRemark( source.getDemoRemark() );

        return demoVO;
    }

    @Override
    public DemoDTO targetToSource(DemoVO target) {
        if ( target == null ) {
            return null;
        }

        DemoDTO demoDTO = new DemoDTO();

        demoDTO.setDemoName( target.getDemoName() );
        demoDTO.setDemoRemark( target.getDemoRemark() );

        return demoDTO;
    }

    @Override
    public List<DemoVO> sourceToTarget(List<DemoDTO> source) {
        if ( source == null ) {
            return null;
        }

        // Sized to the input, and each element goes through the single-object method, so a null
        // element becomes a null entry and order and length are kept.
        List<DemoVO> list = new ArrayList<DemoVO>( source.size() );
        for ( DemoDTO demoDTO : source ) {
            list.add( sourceToTarget( demoDTO ) );
        }

        return list;
    }

    @Override
    public void sourceToTarget(DemoDTO source, DemoVO target) {
        // A null source leaves the target untouched; a null target with a non-null source throws
        // NullPointerException.
        if ( source == null ) {
            return;
        }
        target.setDemoName( source.getDemoName() );
        target.setDemoRemark( source.getDemoRemark() );
    }

    @Override
    public void targetToSource(DemoVO target, DemoDTO source) {
        // Despite the parameter names, the DTO passed second is the one written to.
        if ( target == null ) {
            return;
        }
        source.setDemoName( target.getDemoName() );
        source.setDemoRemark( target.getDemoRemark() );
    }
}
