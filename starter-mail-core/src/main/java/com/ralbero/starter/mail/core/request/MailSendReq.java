/*
 * Holds one outgoing mail request: subject, content, To/Cc/Bcc recipient lists, file and image
 * attachments, and body type. Lombok generates accessors, equals, hashCode and toString, and a
 * builder from the constructor below. Only recipientTos carries a constraint, @NotEmpty, which
 * rejects a null or empty list only when Bean Validation runs.
 */
package com.ralbero.starter.mail.core.request;

import com.ralbero.starter.mail.core.enums.MailBodyType;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotEmpty;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 内部邮件对象
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class MailSendReq implements Serializable {
    /**
     * 标题
     */
    private String subject;

    /**
     * 内容
     */
    private String content;

    /**
     * 接收人
     */
    @NotEmpty(message = "邮件接收人不能为空")
    private List<String> recipientTos;

    /**
     * 抄送人
     */
    private List<String> recipientCc;

    /**
     * 密送人
     */
    private List<String> recipientBcc;

    /**
     * 文件
     */
    private List<MailFileReq> files;

    /**
     * 图片
     */
    private List<MailImageReq> images;

    /**
     * 邮件正文类型
     */
    private MailBodyType mailBodyType;

    @Builder
    MailSendReq(final String subject,
                final String content,
                final List<String> recipientTos,
                final List<String> recipientCc,
                final List<String> recipientBcc,
                final List<MailFileReq> files,
                final List<MailImageReq> images,
                final MailBodyType mailBodyType) {
        // Each list is stored by reference, so the caller and this request share the same list
        // objects.
        this.subject = subject;
        this.content = content;
        this.recipientTos = recipientTos;
        this.recipientCc = recipientCc;
        this.recipientBcc = recipientBcc;
        this.files = files;
        this.images = images;
        this.mailBodyType = mailBodyType;
    }
}
