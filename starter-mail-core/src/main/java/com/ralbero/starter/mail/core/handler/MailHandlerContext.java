/*
 * Specialises AbstractHandlerContext for MailPlatformType keys and hands the
 * platform-to-handler-class map straight to the superclass.
 */
package com.ralbero.starter.mail.core.handler;

import com.ralbero.starter.mail.core.enums.MailPlatformType;
import com.ralbero.starter.spring.utils.handler.AbstractHandlerContext;

import java.util.Map;

/**
 * <p>描述：邮件处理器上下文</p>
 */
public class MailHandlerContext extends AbstractHandlerContext<MailPlatformType> {

    public MailHandlerContext(Map<MailPlatformType, Class> handlerMap) {
        super(handlerMap);
    }
}
