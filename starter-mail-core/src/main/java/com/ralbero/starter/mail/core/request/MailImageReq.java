/*
 * Caller-facing inline image type with only FileData's fields; its constructors forward to
 * FileData, and the request builder's images() turns each into a plain FileData.
 */
package com.ralbero.starter.mail.core.request;

import java.io.Serializable;

import lombok.Data;

/**
 * @description: 邮件图片参数
 */
@Data
public class MailImageReq extends FileData implements Serializable {

    public MailImageReq() {
    }

    public MailImageReq(String fileName, byte[] data) {
        super(fileName, data);
    }

    public MailImageReq(String fileName, String base64Str) {
        super(fileName, base64Str);
    }

    public MailImageReq(String fileName, byte[] data, String base64Str) {
        super(fileName, data, base64Str);
    }
}
