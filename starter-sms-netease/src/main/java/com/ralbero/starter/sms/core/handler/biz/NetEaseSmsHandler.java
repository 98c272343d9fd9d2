/*
 * Registers a Spring-managed SMS handler tagged for the NET_EASE platform; both send paths run the
 * inherited request check, log a message and report success without contacting any provider.
 */
package com.ralbero.starter.sms.core.handler.biz;

import com.ralbero.starter.sms.core.enums.SmsPlatformType;
import com.ralbero.starter.sms.core.handler.annotation.SmsHandlerType;
import com.ralbero.starter.sms.core.request.JavaSmsClientReq;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

/**
 * 网易短信处理者
 */
@Component
@SmsHandlerType(SmsPlatformType.NET_EASE)
@Slf4j
public class NetEaseSmsHandler extends DefaultSmsHandler {

    /**
     * Only logs the class name at debug level; nothing in this class calls it.
     */
    public void testStrategyPattern(){
        log.debug("NetEaseSmsHandler");
    }

    @Override
    public boolean send(@Valid JavaSmsClientReq javaSmsClientReq){
        // 验证参数是否正确
        checkJavaSmsClient(javaSmsClientReq);
        log.info("网易短信客户端平台实现");
        // Returns true whenever the check returns normally, whatever the request holds.
        return true;
    }

    @Override
    public boolean multiSend(@Valid JavaSmsClientReq javaSmsClientReq){
        checkJavaSmsClient(javaSmsClientReq);
        log.info("网易短信客户端平台实现");
        return true;
    }
}
