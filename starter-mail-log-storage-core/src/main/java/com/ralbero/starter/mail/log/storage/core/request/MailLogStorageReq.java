/*
 * Holds the fields of one sent mail for the storage handlers. Lombok generates accessors for every
 * field, including the public sendTime.
 */
package com.ralbero.starter.mail.log.storage.core.request;

import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotEmpty;

import lombok.Data;

@Data
public class MailLogStorageReq {

    /**
     * 邮件平台类型
     */
    private String mailPlatformType;

    /**
     * 邮件主题
     */
    private String subject;

    /**
     * 收件人列表
     */
    @NotEmpty(message = "收件人列表不能为空")
    private List<String> recipientTos;

    /**
     * 抄送人列表
     */
    private List<String> recipientCc;

    /**
     * 密送人列表
     */
    private List<String> recipientBcc;

    /**
     * 附件文件列表
     */
    private List<MailFileDataReq> attachments;

    /**
     * 图片集合对象
     */
    private List<MailFileDataReq> images;

    /**
     * 邮件体类型
     */
    private String mailBodyType;

    /**
     * 邮件内容
     */
    private String content;

    /**
     * 邮件发送时间
     */
    public Date sendTime;
}
