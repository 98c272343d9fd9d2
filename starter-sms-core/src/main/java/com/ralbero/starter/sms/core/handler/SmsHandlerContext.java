/*
 * Binds the generic handler context to SmsPlatformType keys and passes the
 * platform-to-handler-class map straight to the parent.
 */
package com.ralbero.starter.sms.core.handler;

import com.ralbero.starter.sms.core.enums.SmsPlatformType;
import com.ralbero.starter.spring.utils.handler.AbstractHandlerContext;

import java.util.Map;

/**
 * <p>描述：短信处理器上下文</p>
 */
public class SmsHandlerContext extends AbstractHandlerContext<SmsPlatformType> {

    public SmsHandlerContext(Map<SmsPlatformType, Class> handlerMap) {
        super(handlerMap);
    }
}
