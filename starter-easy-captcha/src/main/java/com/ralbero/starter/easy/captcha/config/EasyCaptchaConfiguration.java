package com.ralbero.starter.easy.captcha.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * <p>描述： EasyCaptcha 配置 </p>
 */
@Configuration
@ComponentScan(basePackages = {"com.ralbero.starter.captcha.core.handler.biz"})
public class EasyCaptchaConfiguration {

}
