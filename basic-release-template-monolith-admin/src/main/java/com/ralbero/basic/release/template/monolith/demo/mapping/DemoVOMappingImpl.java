/*
 * Maps between DemoVO and DemoExportVO by copying demoName and demoRemark in both directions. The
 * list and stream forms delegate element by element to the single-object forms. The two-argument
 * forms copy into an object the caller already holds instead of creating a new one.
 */
package com.ralbero.basic.release.template.monolith.demo.mapping;

import com.ralbero.basic.release.template.monolith.demo.vo.DemoExportVO;
import com.ralbero.basic.release.template.monolith.demo.vo.DemoVO;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.stereotype.Component;

@Component
public class DemoVOMappingImpl implements DemoVOMapping{
    @Override
    public DemoExportVO sourceToTarget(DemoVO source) {
        // A null source yields null, not an empty DemoExportVO.
        if ( source == null ) {
            return null;
        }

        DemoExportVO demoExportVO = new DemoExportVO();

        demoExportVO.setDemoName( source.getDemoName() );
        demoExportVO.setDemoRemark( source.getDemoRemark() );

        return demoExportVO;
    }

    @Override
    public DemoVO targetToSource(DemoExportVO target) {
        if ( target == null ) {
            return null;
        }

        DemoVO demoVO = new DemoVO();

        demoVO.setDemoName( target.getDemoName() );
        demoVO.setDemoRemark( target.getDemoRemark() );

        return demoVO;
    }

    @Override
    public List<DemoExportVO> sourceToTarget(List<DemoVO> source) {
        if ( source == null ) {
            return null;
        }

        // The list is presized to the source size. A null element maps to a null entry, so [a,
        // null] becomes [mapped a, null].
        List<DemoExportVO> list = new ArrayList<DemoExportVO>( source.size() );
        for ( DemoVO demoVO : source ) {
            list.add( sourceToTarget( demoVO ) );
        }

        return list;
    }

    /**
     * Reverse of the list form above: a null list yields null, and null elements stay null.
     */
    public List<DemoVO> targetToSource(List<DemoExportVO> target) {
        if ( target == null ) {
            return null;
        }

        List<DemoVO> list = new ArrayList<DemoVO>( target.size() );
        for ( DemoExportVO demoExportVO : target ) {
            list.add( targetToSource( demoExportVO ) );
        }

        return list;
    }

    /**
     * Consumes the stream through a terminal collect, so the stream cannot be reused afterwards;
     * the result is always a new ArrayList.
     */
    public List<DemoExportVO> sourceToTarget(Stream<DemoVO> stream) {
        if ( stream == null ) {
            return null;
        }

        return stream.map(demoVO -> sourceToTarget(demoVO))
                .collect(Collectors.toCollection(ArrayList::new) );
    }

    public List<DemoVO> targetToSource(Stream<DemoExportVO> stream) {
        if ( stream == null ) {
            return null;
        }

        return stream.map(demoExportVO -> targetToSource(demoExportVO))
                .collect(Collectors.toCollection(ArrayList::new) );
    }


    /**
     * Only the source is null-checked, so the target must be non-null whenever the source is
     * non-null, or the setter call throws NullPointerException.
     */
    @Override
    public void sourceToTarget(DemoVO source, DemoExportVO target) {
        if ( source == null ) {
            return;
        }
        target.setDemoName( source.getDemoName() );
        target.setDemoRemark( source.getDemoRemark() );
    }

    /**
     * Here the first argument is read and the second written, so data flows from the DemoExportVO
     * into the existing DemoVO; a non-null target needs a non-null source object.
     */
    @Override
    public void targetToSource(DemoExportVO target, DemoVO source) {
        if ( target == null ) {
            return;
        }
        source.setDemoName( target.getDemoName() );
        source.setDemoRemark( target.getDemoRemark() );
    }
}
