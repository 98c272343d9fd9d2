/*
 * Runtime, type-level annotation meta-annotated with @RestController, so classes carrying it are
 * detected as REST controller beans and may list classes.
 */
package com.ralbero.starter.config.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.web.bind.annotation.RestController;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@RestController
public @interface RefreshBean {

    // Defaults to an empty array when no classes are given.
    Class[] refreshFieldBeans() default {};

}
