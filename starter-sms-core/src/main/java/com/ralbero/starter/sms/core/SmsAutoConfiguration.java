package com.ralbero.starter.sms.core;

import com.ralbero.starter.sms.core.config.CustomerSmsConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * @Description
 * <p>短信自动装配配置类</p>
 */
@Configuration
@AutoConfigurationPackage
@Import({CustomerSmsConfiguration.class})
public class SmsAutoConfiguration {
}
