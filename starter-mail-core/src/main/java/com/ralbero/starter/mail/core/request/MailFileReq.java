/*
 * Caller-facing attachment type that adds nothing to FileData; each constructor forwards to the
 * matching FileData one, and the request builder converts these into plain FileData.
 */
package com.ralbero.starter.mail.core.request;

import java.io.Serializable;

import lombok.Data;

/**
 * @description: 邮件文件参数
 */
@Data
public class MailFileReq extends FileData implements Serializable {

    public MailFileReq() {
    }

    public MailFileReq(String fileName, byte[] data) {
        super(fileName, data);
    }

    public MailFileReq(String fileName, String base64Str) {
        super(fileName, base64Str);
    }

    public MailFileReq(String fileName, byte[] data, String base64Str) {
        super(fileName, data, base64Str);
    }
}
