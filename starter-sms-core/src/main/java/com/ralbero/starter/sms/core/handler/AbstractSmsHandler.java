/*
 * Base type for platform handlers: it combines AbstractHandler with SmsHandler and adds a shared
 * request check.
 */
package com.ralbero.starter.sms.core.handler;

import com.ralbero.starter.sms.core.request.JavaSmsClientReq;
import com.ralbero.starter.spring.utils.handler.AbstractHandler;

import org.springframework.util.Assert;

public abstract class AbstractSmsHandler extends AbstractHandler implements SmsHandler {

    /**
     * 不同平台的sms发送
     */
    @Override
    public abstract boolean send(JavaSmsClientReq javaSmsClientReq);


    @Override
    public abstract boolean multiSend(JavaSmsClientReq javaSmsClientReq);

    /**
     * 策略模式测试
     */
    public abstract void testStrategyPattern();

    /**
     * Rejects a null request or a null or empty recipient list with IllegalArgumentException. This
     * class never calls it, so a subclass must invoke it itself.
     */
    public void checkJavaSmsClient(JavaSmsClientReq javaSmsClientReq){
        Assert.notNull(javaSmsClientReq, "短信发送统一请求对象不能为空");
        Assert.notEmpty(javaSmsClientReq.getRecipientTos(), "接收人列表不能为空");
    }

}
