/*
 * Wraps the map from storage type to handler class that the storage handler processor builds at
 * startup, passing it straight to the generic handler context superclass.
 */
package com.ralbero.starter.captcha.storage.core.handler;

import com.ralbero.starter.captcha.storage.core.enums.CaptchaStorageType;
import com.ralbero.starter.spring.utils.handler.AbstractHandlerContext;

import java.util.Map;

/**
 * <p>描述： 验证码存储处理器上下文 </p>
 */
public class CaptchaStorageHandlerContext extends AbstractHandlerContext<CaptchaStorageType> {

    public CaptchaStorageHandlerContext(Map<CaptchaStorageType, Class> handlerMap) {
        super(handlerMap);
    }
}
