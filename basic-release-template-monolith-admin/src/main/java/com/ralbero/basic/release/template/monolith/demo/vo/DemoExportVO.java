/*
 * Excel row model for demo records. Lombok generates its accessors, and each Excel annotation sets
 * the column header, the column order through orderNum, and a width of 15.
 */
package com.ralbero.basic.release.template.monolith.demo.vo;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

@Data
public class DemoExportVO {
    /**
     * 姓名
     */
    @Excel(name = "姓名", orderNum = "0", width = 15d)
    private String demoName;

    /**
     * 备注
     */
    @Excel(name = "备注", orderNum = "1", width = 15d)
    private String demoRemark;
}
