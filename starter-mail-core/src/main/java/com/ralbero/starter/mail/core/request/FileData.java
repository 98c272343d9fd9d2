/*
 * Carries one file for a mail, as raw bytes or as a base64 string, plus its name; Lombok adds
 * accessors and the three-field constructor.
 */
package com.ralbero.starter.mail.core.request;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @description: 邮件文件参数
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class FileData implements Serializable {

    /**
     * 文件名称
     */
    private String fileName;
    /**
     * 附件二进制数据
     */
    private byte[] data;
    /**
     * 文件的base64字符串
     */
    private String base64Str;


    /**
     * Byte form; base64Str stays null.
     */
    public FileData(String fileName, byte[] data) {
        this.fileName = fileName;
        this.data = data;
    }

    public FileData(String fileName, String base64Str) {
        this.fileName = fileName;
        this.base64Str = base64Str;
    }
}
