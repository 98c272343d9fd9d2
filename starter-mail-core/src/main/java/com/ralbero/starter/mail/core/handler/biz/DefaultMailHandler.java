/*
 * Abstract base for the mail platform handlers; MailSendBizImpl casts each handler it fetches to
 * this type, and subclasses share the request validation below.
 */
package com.ralbero.starter.mail.core.handler.biz;

import com.ralbero.starter.mail.core.handler.MailHandler;
import com.ralbero.starter.mail.core.request.JavaMailClientReq;
import com.ralbero.starter.spring.utils.handler.AbstractHandler;

import org.springframework.util.Assert;

/**
 * <p>描述：邮件处理器基类</p>
 */
public abstract class DefaultMailHandler extends AbstractHandler implements MailHandler {

    /**
     * 策略模式测试
     */
    public abstract void testStrategyPattern();

    /**
     * 校验邮件发送统一请求对象
     */
    public void checkJavaMailClient(JavaMailClientReq javaMailClientReq) {
        // Spring's Assert throws IllegalArgumentException when the request is null or has no To
        // recipients.
        Assert.notNull(javaMailClientReq, "邮件发送统一请求对象不能为空");
        Assert.notEmpty(javaMailClientReq.getRecipientTos(), "收件人列表不能为空");
    }
}
