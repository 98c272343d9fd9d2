/*
 * Static helpers that turn a list of annotated objects into an Excel workbook sent as a download,
 * and read such a workbook back into objects. Both sides share one layout: one title row, then one
 * header row, then the data rows. Because of this, a file written by exportExcel can be passed
 * straight to importExcel.
 */
package com.ralbero.starter.office.easypoi.utils;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>描述：Excel 导入导出工具</p>
 */
public class ExcelUtils {

    /**
     * 导出：标题行 + 表头行 + 数据行，作为附件写入响应
     */
    public static void exportExcel(List<?> list, String title, String sheetName, Class<?> pojoClass, String fileName, HttpServletResponse response) {
        Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams(title, sheetName), pojoClass, list);
        try {
            response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            // The name gets the .xlsx suffix and is URL-encoded as UTF-8 so that non-ASCII names
            // survive in the header; spaces come out as '+'.
            response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName + ".xlsx", StandardCharsets.UTF_8));
            workbook.write(response.getOutputStream());
        } catch (IOException e) {
            // IO failures while writing the response are rethrown unchecked, so callers need no
            // throws clause.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 导入：读取 exportExcel 写出的格式（1 行标题，1 行表头）
     */
    public static <T> List<T> importExcel(MultipartFile file, Class<T> pojoClass) throws Exception {
        ImportParams params = new ImportParams();
        params.setTitleRows(1);
        params.setHeadRows(1);
        return ExcelImportUtil.importExcel(file.getInputStream(), pojoClass, params);
    }
}
