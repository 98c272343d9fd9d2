package com.ralbero.starter.sms.core.config;

import com.ralbero.starter.sms.core.properties.SmsPlatformProperties;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * <p>描述：短信核心配置</p>
 */
@Configuration
@ComponentScan(basePackages = {"com.ralbero.starter.sms.core.**", "com.ralbero.starter.spring.utils.**"})
@EnableConfigurationProperties(SmsPlatformProperties.class)
public class CustomerSmsConfiguration {

}
