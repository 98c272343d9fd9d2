package com.ralbero.starter.druid;

import com.ralbero.starter.druid.config.DruidConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * <p>
 * 自定义Druid 自动配置类
 * </p>
 *
 */
@Configuration
@AutoConfigurationPackage
@Import(value = {DruidConfiguration.class})
public class CustomizeDruidAutoConfiguration {
}
