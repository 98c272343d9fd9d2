/*
 * Registers a Spring component tagged with the MICROSOFT SMS platform type, extending
 * DefaultSmsHandler; its single and multi send methods each run the inherited request check, log
 * an info message and return true.
 */
package com.ralbero.starter.sms.core.handler.biz;

import com.ralbero.starter.sms.core.enums.SmsPlatformType;
import com.ralbero.starter.sms.core.handler.annotation.SmsHandlerType;
import com.ralbero.starter.sms.core.request.JavaSmsClientReq;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 微软短信客户端平台实现
 *
 */
@Component
@SmsHandlerType(SmsPlatformType.MICROSOFT)
public class MicrosoftSmsHandler extends DefaultSmsHandler {

    private static final Logger log = LoggerFactory.getLogger(MicrosoftSmsHandler.class);


    @Override
    public void testStrategyPattern() {
        // Logged at debug level, so it shows only when this logger is set to debug or finer.
        log.debug("MicrosoftSmsHandler");
    }

    /**
     * 短信发送
     */
    @Override
    public boolean send(@Valid JavaSmsClientReq javaSmsClientReq) {
        // The inherited check runs before the log line and the return.
        checkJavaSmsClient(javaSmsClientReq);
        /**具体的实现类用户自己实现，方便用户灵活定制业务**/
        log.info("微软短信客户端平台实现");
        return true;
    }

    @Override
    public boolean multiSend(@Valid JavaSmsClientReq javaSmsClientReq) {
        // Same check, log and return sequence as send.
        checkJavaSmsClient(javaSmsClientReq);
        /**具体的实现类用户自己实现，方便用户灵活定制业务**/
        log.info("微软短信客户端平台实现");
        return true;
    }

}
