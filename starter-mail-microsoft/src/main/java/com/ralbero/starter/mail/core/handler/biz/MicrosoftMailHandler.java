/*
 * Spring component registered under the Microsoft mail platform type, so it is chosen for that
 * platform; its send runs the inherited request check, logs at info level, then always returns
 * false.
 */
package com.ralbero.starter.mail.core.handler.biz;

import com.ralbero.starter.mail.core.enums.MailPlatformType;
import com.ralbero.starter.mail.core.handler.annotation.MailHandlerType;
import com.ralbero.starter.mail.core.request.JavaMailClientReq;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 微软邮件平台处理类
 */
@Component
@MailHandlerType(MailPlatformType.MICROSOFT)
public class MicrosoftMailHandler extends DefaultMailHandler{

    private static final Logger log = LoggerFactory.getLogger(MicrosoftMailHandler.class);



    @Override
    public void testStrategyPattern() {
        // Printed only when debug logging is enabled for this class.
        log.debug("MicrosoftMailHandler");
    }


    @Override
    public boolean send(@Valid JavaMailClientReq javaMailClientReq) {
        checkJavaMailClient(javaMailClientReq);
        log.info("微软邮件客户端平台实现");
        // Every request that gets past the check yields false.
        return false;
    }
}
