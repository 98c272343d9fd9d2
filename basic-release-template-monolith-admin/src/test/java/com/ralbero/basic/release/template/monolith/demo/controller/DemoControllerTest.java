/*
 * Runs the whole admin application against an in-memory H2 database in MySQL mode and drives the
 * demo controller through MockMvc. The first test seeds two rows, exports them as an xlsx workbook
 * and checks its layout. It then uploads the same bytes to the import endpoint and checks the
 * success code and the logged rows. The second test uploads plain text and expects the bad-request
 * code. Both tests read the application's log through the captured console output.
 */
package com.ralbero.basic.release.template.monolith.demo.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.ralbero.global.common.response.enums.CommonResponseCodeEnum;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;

/** AdminApplication as started, on an in-memory H2 in MySQL mode. */
@SpringBootTest(properties = "spring.datasource.url=jdbc:h2:mem:demo;MODE=MySQL;DATABASE_TO_LOWER=TRUE")
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class DemoControllerTest {

    private static final String OK = CommonResponseCodeEnum.SUCCESS.getResultCode();

    @Autowired
    MockMvc mvc;

    @Autowired
    JdbcTemplate jdbc;

    @Test
    void exportsTableAndImportsTheWorkbookBack(CapturedOutput out) throws Exception {
        // Two rows in one statement; H2 in MySQL mode accepts the multi-row VALUES list.
        jdbc.update("INSERT INTO demo (demo_name, demo_remark) VALUES (?, ?), (?, ?)", "张三", "第一行", "李四", "第二行");

        // The download name is expected URL-encoded as UTF-8, so the Chinese file name arrives as
        // percent escapes.
        byte[] xlsx = mvc.perform(get("/demo/demo/exportExcel"))
                .andExpect(header().string("Content-Disposition",
                        "attachment;filename=" + URLEncoder.encode("样例程序.xlsx", StandardCharsets.UTF_8)))
                .andReturn().getResponse().getContentAsByteArray();
        // Expected layout: row 0 holds the title "样例程序表", row 1 the column headers, and rows 2 and
        // 3 the seeded rows in insertion order.
        try (Workbook workbook = WorkbookFactory.create(new ByteArrayInputStream(xlsx))) {
            Sheet sheet = workbook.getSheet("样例程序");
            assertThat(sheet.getRow(0).getCell(0).getStringCellValue()).isEqualTo("样例程序表");
            assertThat(cells(sheet.getRow(1))).isEqualTo("姓名|备注");
            assertThat(cells(sheet.getRow(2))).isEqualTo("张三|第一行");
            assertThat(cells(sheet.getRow(3))).isEqualTo("李四|第二行");
            // A last row index of 3 proves nothing follows the two data rows.
            assertThat(sheet.getLastRowNum()).isEqualTo(3);
        }

        // The exported bytes are sent back unchanged, so a successful import shows that the export
        // and import formats agree.
        mvc.perform(multipart("/demo/demo/importExcel").file(new MockMultipartFile("file", "样例程序.xlsx", null, xlsx)))
                .andExpect(jsonPath("$.resultCode").value(OK));
        // The import logs the parsed rows as JSON; matching the full list checks that both columns
        // were read back in order.
        assertThat(out).contains("demoExportVOList: [{\"demoName\":\"张三\",\"demoRemark\":\"第一行\"},"
                + "{\"demoName\":\"李四\",\"demoRemark\":\"第二行\"}]");
    }

    @Test
    void fileThatIsNotAWorkbookIsLoggedAndAnsweredBadRequest(CapturedOutput out) throws Exception {
        // "hello" is not a workbook. The endpoint must log "导入失败", answer with the bad-request
        // code in the body, and never reach the log line that prints parsed rows.
        mvc.perform(multipart("/demo/demo/importExcel").file(new MockMultipartFile("file", "a.txt", null, "hello".getBytes())))
                .andExpect(jsonPath("$.resultCode").value(CommonResponseCodeEnum.BAD_REQUEST.getResultCode()));
        assertThat(out).contains("导入失败").doesNotContain("demoExportVOList");
    }

    /**
     * Joins the first two cells with "|", so a row reads like "张三|第一行".
     */
    private static String cells(Row row) {
        return row.getCell(0).getStringCellValue() + "|" + row.getCell(1).getStringCellValue();
    }
}
