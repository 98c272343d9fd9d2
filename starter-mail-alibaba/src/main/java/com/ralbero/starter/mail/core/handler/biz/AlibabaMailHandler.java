/*
 * Registers a mail handler for the ALIBABA platform type. It extends DefaultMailHandler and
 * overrides send, which runs the inherited request check before writing an info log line.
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
 * @description: 阿里邮件客户端处理类
 */
@Component
@MailHandlerType(MailPlatformType.ALIBABA)
public class AlibabaMailHandler extends DefaultMailHandler {

    /**
     * Class-bound logger, so the debug line in testStrategyPattern shows only when debug level is
     * enabled for this class.
     */
    private static final Logger log = LoggerFactory.getLogger(AlibabaMailHandler.class);

    public void testStrategyPattern(){
        log.debug("AlibabaMailHandler");
    }

    /**
     * description: 阿里邮件客户端
     * @param javaMailClientReq
     * @return boolean
     */
    @Override
    public boolean send(@Valid JavaMailClientReq javaMailClientReq) {

        // The inherited check runs first, before anything is logged.
        checkJavaMailClient(javaMailClientReq);

        //TODO 编写阿里邮件客户端实现

        log.info("\u963f\u91cc\u90ae\u4ef6\u5ba2\u6237\u7aef\u5e73\u53f0\u5b9e\u73b0");

        return false;
    }
}
