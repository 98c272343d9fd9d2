/*
 * Mail handler for the TENCENT platform type, extending the default handler: a send request goes
 * through the inherited check, is logged, and always yields false.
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
 * 描述: 腾讯邮件客户端实现类
 */
@Component
@MailHandlerType(MailPlatformType.TENCENT)
public class TencentMailHandler extends DefaultMailHandler {

    private static final Logger log = LoggerFactory.getLogger(TencentMailHandler.class);

    @Override
    public void testStrategyPattern() {
        // Logs at debug level only, naming this handler so it can be told apart from other
        // handlers.
        log.debug("TencentMailHandler");
    }

    @Override
    public boolean send(@Valid JavaMailClientReq javaMailClientReq) {
        // The request check is inherited from DefaultMailHandler and runs before anything else.
        checkJavaMailClient(javaMailClientReq);
        log.info("腾讯邮件客户端平台实现");
        return false;
    }
}
