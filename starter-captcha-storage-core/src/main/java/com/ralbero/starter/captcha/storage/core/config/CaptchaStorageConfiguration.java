package com.ralbero.starter.captcha.storage.core.config;

import com.ralbero.starter.captcha.storage.core.properties.CaptchaStorageProperties;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * <p>描述： 验证码存储核心配置 </p>
 */
@Configuration
@ComponentScan(basePackages = {"com.ralbero.starter.captcha.storage.core.**", "com.ralbero.starter.spring.utils.**"})
@EnableConfigurationProperties(CaptchaStorageProperties.class)
public class CaptchaStorageConfiguration {

}
