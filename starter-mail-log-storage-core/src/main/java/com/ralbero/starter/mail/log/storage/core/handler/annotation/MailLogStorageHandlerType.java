/*
 * Marks a mail log storage handler class with the storage type it serves. The mark is kept at
 * runtime and inherited by subclasses, so reflection can read it from a handler's class.
 */
package com.ralbero.starter.mail.log.storage.core.handler.annotation;

import com.ralbero.starter.mail.log.storage.core.enums.MailLogStorageType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用来给邮件日志存储处理器打上存储类型标签
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface MailLogStorageHandlerType {

    MailLogStorageType value();

}
