/*
 * Holds the map from each business captcha type to the handler class that serves it, handing that
 * map straight to the generic handler context superclass.
 */
package com.ralbero.starter.captcha.core.handler;

import com.ralbero.starter.captcha.core.enums.BusinessCaptchaType;
import com.ralbero.starter.spring.utils.handler.AbstractHandlerContext;

import java.util.Map;

/**
 * <p>描述： 验证码处理器上下文 </p>
 */
public class CaptchaHandlerContext extends AbstractHandlerContext<BusinessCaptchaType> {

    public CaptchaHandlerContext(Map<BusinessCaptchaType, Class> handlerMap) {
        super(handlerMap);
    }
}
