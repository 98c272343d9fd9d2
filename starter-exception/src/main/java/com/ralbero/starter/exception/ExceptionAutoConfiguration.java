package com.ralbero.starter.exception;

import com.ralbero.starter.exception.config.ExceptionConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * 1. 自动配置异常处理模块，
 *
 * 2. AutoConfigurationPackage注解作用：将@AutoConfigurationPackage注解标注的类所在的包加入到AutoConfigurationPackages的包配置下
 */
@Configuration
@AutoConfigurationPackage
@Import(value = {ExceptionConfiguration.class})
public class ExceptionAutoConfiguration {
}
