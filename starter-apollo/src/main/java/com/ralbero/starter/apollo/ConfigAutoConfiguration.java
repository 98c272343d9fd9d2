package com.ralbero.starter.apollo;

import com.ralbero.starter.apollo.config.InsConfigConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * 配置彩总配置
 */
@Configuration
@AutoConfigurationPackage
@Import({InsConfigConfiguration.class})
public class ConfigAutoConfiguration {
    // nothing to do.
}
