/*
 * Spring component registered for the NET_EASE platform type through MailHandlerType; it inherits
 * from DefaultMailHandler and overrides testStrategyPattern and send.
 */
package com.ralbero.starter.mail.core.handler.biz;

import com.ralbero.starter.mail.core.enums.MailPlatformType;
import com.ralbero.starter.mail.core.handler.annotation.MailHandlerType;
import com.ralbero.starter.mail.core.request.JavaMailClientReq;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
@MailHandlerType(MailPlatformType.NET_EASE)
public class NetEaseMailHandler extends DefaultMailHandler{

    private static final Logger log = LoggerFactory.getLogger(NetEaseMailHandler.class);

    @Override
    public void testStrategyPattern() {
        log.debug("NetEaseMailHandler");
    }

    @Override
    public boolean send(@Valid JavaMailClientReq javaMailClientReq) {
        // Runs the inherited request check before the platform log line is written.
        this.checkJavaMailClient(javaMailClientReq);
        log.info("网易邮件客户端平台实现");

        // Gives false to the caller once the check and the log have run.
        return false;
    }
}
