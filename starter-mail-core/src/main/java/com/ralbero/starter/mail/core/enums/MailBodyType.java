package com.ralbero.starter.mail.core.enums;

/**
 * @description: 邮件正文类型
 */
public enum MailBodyType {

    /**
     * Builder defaults to Text when no body type is set.
     */
    HTML,//HTML类型
    Text,//文本类型
    ;
}
