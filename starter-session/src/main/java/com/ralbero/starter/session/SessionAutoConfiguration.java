package com.ralbero.starter.session;

import com.ralbero.starter.session.config.SessionConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * spring 自动配置
 */
@Configuration
@AutoConfigurationPackage
@Import({SessionConfiguration.class})
public class SessionAutoConfiguration {
}
