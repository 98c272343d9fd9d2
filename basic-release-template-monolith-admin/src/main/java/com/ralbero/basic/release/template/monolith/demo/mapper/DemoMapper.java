package com.ralbero.basic.release.template.monolith.demo.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ralbero.basic.release.template.monolith.demo.dto.DemoDTO;

/**
 * <p>描述：样例 Mapper</p>
 */
public interface DemoMapper extends BaseMapper<DemoDTO> {
}
