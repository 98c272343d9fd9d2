/*
 * MapStruct mapper between DemoVO and DemoExportVO, exposed as a Spring bean; fields present on
 * only one side are ignored instead of being reported.
 */
package com.ralbero.basic.release.template.monolith.demo.mapping;

import com.ralbero.basic.release.template.monolith.demo.vo.DemoExportVO;
import com.ralbero.basic.release.template.monolith.demo.vo.DemoVO;
import com.ralbero.starter.mapstruct.common.BaseMapping;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring", unmappedTargetPolicy = ReportingPolicy.IGNORE, unmappedSourcePolicy = ReportingPolicy.IGNORE)
public interface DemoVOMapping extends BaseMapping<DemoVO, DemoExportVO> {


}
