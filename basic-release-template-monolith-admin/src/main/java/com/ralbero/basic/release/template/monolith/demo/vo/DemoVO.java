/*
 * View object carrying the same two fields as DemoDTO.
 */
package com.ralbero.basic.release.template.monolith.demo.vo;

import lombok.Data;

/**
 * <p>描述：样例视图对象</p>
 */
@Data
public class DemoVO {

    private String demoName;

    private String demoRemark;
}
