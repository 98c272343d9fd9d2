package com.ralbero.starter.captcha.storage.core.handler.annotation;

import com.ralbero.starter.captcha.storage.core.enums.CaptchaStorageType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用来给验证码存储处理器打上存储类型标签
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface CaptchaStorageHandlerType {

    /**
     * 验证码存储类型
     */
    CaptchaStorageType value();
}
