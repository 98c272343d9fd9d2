/*
 * Contract for a mail sender that sends one built JavaMailClientReq and reports the outcome as a
 * boolean.
 */
package com.ralbero.starter.mail.core.handler;

import com.ralbero.starter.mail.core.request.JavaMailClientReq;

/**
 * @description: 邮件处理器
 */
public interface MailHandler {

    boolean send(JavaMailClientReq javaMailClientReq);
}
