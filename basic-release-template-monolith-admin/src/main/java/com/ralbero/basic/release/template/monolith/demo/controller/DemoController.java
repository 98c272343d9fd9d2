/*
 * REST endpoints that move demo records to and from Excel. The export path reads records through
 * DemoBiz, maps each DemoVO to a DemoExportVO, and has ExcelUtils write the workbook to the HTTP
 * response. The import path parses an uploaded multipart file into DemoExportVO rows and only logs
 * them.
 */
package com.ralbero.basic.release.template.monolith.demo.controller;

import com.alibaba.fastjson.JSON;
import com.ralbero.basic.release.template.monolith.demo.biz.DemoBiz;
import com.ralbero.basic.release.template.monolith.demo.mapping.DemoVOMapping;
import com.ralbero.basic.release.template.monolith.demo.vo.DemoExportVO;
import com.ralbero.global.common.response.BaseResponse;
import com.ralbero.global.common.response.enums.CommonResponseCodeEnum;
import com.ralbero.starter.office.easypoi.utils.ExcelUtils;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/demo/demo")

public class DemoController {

    private final static Logger log = LoggerFactory.getLogger(DemoController.class);


    @Autowired
    DemoBiz demoBiz;

    @Resource
    DemoVOMapping demoVOMapping;


    /**
     * Returns nothing because the spreadsheet is written straight into the servlet response, so
     * that output is the whole reply.
     */
    @RequestMapping(value = "/exportExcel" ,method = RequestMethod.GET)
    public void exportExcel(HttpServletResponse response) {
        // The wall-clock difference from this mark is logged in milliseconds after the export
        // finishes.
        long start = System.currentTimeMillis();
        // Data flows from demoBiz.listAll() into the VO mapping and then into the Excel writer,
        // all within this one request.
        ExcelUtils.exportExcel(demoVOMapping.sourceToTarget(demoBiz.listAll()), "样例程序表", "样例程序", DemoExportVO.class, "样例程序", response);
        log.info("导出excel所花时间：{}ms", System.currentTimeMillis() - start);
    }


    /**
     * 导入
     */
    @PostMapping("/importExcel")
    public BaseResponse importExcel(@RequestParam("file") MultipartFile file) {
        // Any parse failure is logged and answered with a bad-request error instead of success.
        try {
            List<DemoExportVO> demoExportVOList = ExcelUtils.importExcel(file, DemoExportVO.class);
            // The parsed rows are only serialised to JSON for the log; nothing is stored or
            // returned to the caller.
            log.info("demoExportVOList: {} ", JSON.toJSONString(demoExportVOList));
        } catch (Exception e) {
            // Only the exception message is logged, not the stack trace.
            log.error("导入失败：{}", e.getMessage());
            return BaseResponse.error(CommonResponseCodeEnum.BAD_REQUEST.getResultCode(), "导入失败");
        }
        // Reached only when parsing raised no exception.
        return BaseResponse.ok();
    }

}
