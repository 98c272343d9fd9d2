package com.ralbero.starter.mail.core.api;

import com.ralbero.global.common.request.BaseRequest;
import com.ralbero.starter.mail.core.request.MailSendReq;

import java.util.List;

/**
 * @description: 邮件发送接口
 */
public interface MailSendApi {

    /**
     * 发送简单文本邮件.
     *
     * @param to      收件人地址
     * @param subject 邮件标题
     * @param content 邮件内容
     * @return 返回发送结果
     */
    boolean sendSimpleMail(String to, String subject, String content);

    /**
     * 发送HTML邮件.
     *
     * @param to      收件人地址
     * @param subject 邮件标题
     * @param content 邮件内容
     * @return 返回发送结果
     */
    boolean sendHtmlMail(String to, String subject, String content);

    /**
     * 发送邮件
     *
     * @param baseRequest 发送请求
     * @return 返回发送结果
     */
    boolean sendMail(BaseRequest<MailSendReq> baseRequest);

    /**
     * 批量发送邮件
     *
     * @param baseRequest 批量发送请求
     * @return 返回发送结果
     */
    boolean batchSendMail(BaseRequest<List<MailSendReq>> baseRequest);
}
