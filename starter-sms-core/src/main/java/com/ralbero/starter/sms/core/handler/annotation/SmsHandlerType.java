/*
 * Runtime-visible class marker naming the platform a handler serves; SmsHandlerProcessor reads it
 * while scanning.
 */
package com.ralbero.starter.sms.core.handler.annotation;

import com.ralbero.starter.sms.core.enums.SmsPlatformType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description
 * <p>短信类型自定义标签</p>
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface SmsHandlerType {
    SmsPlatformType value();
}
