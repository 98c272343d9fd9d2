/*
 * Tencent SMS strategy: a Spring component tagged with the TENCENT platform type that extends
 * DefaultSmsHandler. Both send and multiSend run the inherited checkJavaSmsClient on the request,
 * log at info, and return true.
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
 * @Classname TencentSmsHandler
 * @Description 腾讯短信策略实现
 */
@Component
@SmsHandlerType(SmsPlatformType.TENCENT)
public class TencentSmsHandler extends DefaultSmsHandler {
    private static final Logger log = LoggerFactory.getLogger(TencentSmsHandler.class);

    /**
     * Emits only a debug line, so it shows only when this logger's debug level is enabled.
     */
    @Override
    public void testStrategyPattern() {
        //todo 业务
        log.debug("TencentSmsHandler");
    }

    /**
     * 按照客户端请求参数发送短信
     *
     * @param javaSmsClientReq 客户端请求参数
     * @return 是否发送成功
     */
    @Override
    public boolean send(@Valid JavaSmsClientReq javaSmsClientReq) {
        // The inherited check runs before anything else, and the true result is reached only if it
        // returns normally.
        checkJavaSmsClient(javaSmsClientReq);
        //todo 腾讯客户
        log.info("腾讯短信客户端平台实现");
        return true;
    }

    /**
     * 按照客户端请求参数批量发送短信
     *
     * @param javaSmsClientReq 客户端请求参数
     * @return 是否发送成功
     */
    @Override
    public boolean multiSend(@Valid JavaSmsClientReq javaSmsClientReq) {
        // The batch path applies the same check as send to its single request object.
        checkJavaSmsClient(javaSmsClientReq);
        //todo 腾讯客户
        log.info("腾讯短信客户端平台实现");
        return true;
    }
}
