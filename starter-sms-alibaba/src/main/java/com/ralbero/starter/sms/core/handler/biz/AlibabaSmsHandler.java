/*
 * Alibaba SMS handler, registered as a Spring bean and tagged for the ALIBABA platform; both send
 * paths run the inherited request check, log, and report success.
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
 * 阿里云短信相关操作
 */
@Component
@SmsHandlerType(SmsPlatformType.ALIBABA)
public class AlibabaSmsHandler extends DefaultSmsHandler {


    private static final Logger log = LoggerFactory.getLogger(AlibabaSmsHandler.class);


    @Override
    public void testStrategyPattern() {
        // Debug level, so this line appears only when debug logging is enabled for this class.
        log.debug("AlibabaSmsHandler");
    }

    @Override
    public boolean send(@Valid JavaSmsClientReq javaSmsClientReq) {
        // The inherited check runs first; true is returned only if it completes without throwing.
        checkJavaSmsClient(javaSmsClientReq);
        log.info("阿里短信客户端平台实现");
        return true;
    }

    @Override
    public boolean multiSend(@Valid JavaSmsClientReq javaSmsClientReq) {
        // Same steps as send; the multi-send path adds no per-recipient handling here.
        checkJavaSmsClient(javaSmsClientReq);
        log.info("阿里短信客户端平台实现");
        return true;
    }


}
