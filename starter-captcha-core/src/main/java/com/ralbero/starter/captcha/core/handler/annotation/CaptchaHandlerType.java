package com.ralbero.starter.captcha.core.handler.annotation;

import com.ralbero.starter.captcha.core.enums.BusinessCaptchaType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * JAVA通用验证码
 *
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface CaptchaHandlerType {

    /**
     * 验证码业务类型
     */
    BusinessCaptchaType value();
}
