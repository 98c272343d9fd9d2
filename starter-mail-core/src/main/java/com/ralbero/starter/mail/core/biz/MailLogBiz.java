/*
 * Contract for recording a send-mail log entry from a built JavaMailClientReq; where it is stored
 * is left to implementations.
 */
package com.ralbero.starter.mail.core.biz;

import com.ralbero.starter.mail.core.request.JavaMailClientReq;

public interface MailLogBiz {
	
	/**
     * 保存邮件发送日志
     *
     * @param javaMailClientReq 发送请求
     */
    void saveSendMailLog(JavaMailClientReq javaMailClientReq);
}
