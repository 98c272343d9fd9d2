/*
 * Marks a handler class with the mail platform it serves; runtime retention lets
 * MailHandlerProcessor read it by reflection, and subclasses of a marked class inherit it.
 */
package com.ralbero.starter.mail.core.handler.annotation;

import com.ralbero.starter.mail.core.enums.MailPlatformType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description: 用于标记当前处理类的类型
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface MailHandlerType {

    MailPlatformType value();
}
