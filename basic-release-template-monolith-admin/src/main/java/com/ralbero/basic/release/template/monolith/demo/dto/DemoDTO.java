/*
 * Row object of table demo; MyBatis-Plus reads and writes its two string columns and Lombok
 * generates its accessors.
 */
package com.ralbero.basic.release.template.monolith.demo.dto;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * <p>描述：样例数据对象，对应表 demo</p>
 */
@Data
@TableName("demo")
public class DemoDTO {

    private String demoName;

    private String demoRemark;
}
