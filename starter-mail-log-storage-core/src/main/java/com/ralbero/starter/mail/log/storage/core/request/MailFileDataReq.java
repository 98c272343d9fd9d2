/*
 * Carries one mail file as a name plus either raw bytes or a base64 string. Each two-argument
 * constructor fills one payload and leaves the other null.
 */
package com.ralbero.starter.mail.log.storage.core.request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 邮件文件信息
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class MailFileDataReq {

    /**
     * 文件名称(fileName+后缀)
     */
    private String fileName;

    /**
     * 文件字节流
     */
    private byte[] data;

    /**
     * 文件字节流转换成base64编码字符串
     */
    private String base64Str;

    public MailFileDataReq(String fileName, byte[] data) {
        this.fileName = fileName;
        this.data = data;
    }

    /**
     * A literal null as the second argument does not compile, because it matches both two-argument
     * constructors.
     */
    public MailFileDataReq(String fileName, String base64Str) {
        this.fileName = fileName;
        this.base64Str = base64Str;
    }
}
