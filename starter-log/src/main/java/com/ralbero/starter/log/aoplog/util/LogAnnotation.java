package com.ralbero.starter.log.aoplog.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义注解,获取自定义的参数
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LogAnnotation {

    /**
     * 操作名称
     */
    String name() default "";

    /**
     * 操作说明
     */
    String description() default "";

 }
