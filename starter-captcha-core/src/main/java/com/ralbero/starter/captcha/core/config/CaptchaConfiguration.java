package com.ralbero.starter.captcha.core.config;

import com.ralbero.starter.captcha.core.properties.CaptchaProperties;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * <p>描述： 验证码核心配置 </p>
 */
@Configuration
@ComponentScan(basePackages = {"com.ralbero.starter.captcha.core.**", "com.ralbero.starter.spring.utils.**"})
@EnableConfigurationProperties(CaptchaProperties.class)
public class CaptchaConfiguration {

}
