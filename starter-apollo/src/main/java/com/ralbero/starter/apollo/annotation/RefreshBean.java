package com.ralbero.starter.apollo.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.web.bind.annotation.RestController;

/**
 * 切面刷新的Bean
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@RestController
public @interface RefreshBean {
    /**
     * 需要刷新的字段Bean
     *
     * @return 字段Bean
     */
    Class<?>[] refreshFieldBeans() default {};
}
