package com.ralbero.starter.mail.core.config;

import com.ralbero.starter.mail.core.properties.MailPlatformProperties;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * <p>描述：邮件核心配置</p>
 */
@Configuration
@ComponentScan(basePackages = {"com.ralbero.starter.mail.core.**", "com.ralbero.starter.spring.utils.**"})
@EnableConfigurationProperties(MailPlatformProperties.class)
public class CustomerMailConfiguration {

}
