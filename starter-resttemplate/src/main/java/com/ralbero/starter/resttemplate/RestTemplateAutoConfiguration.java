package com.ralbero.starter.resttemplate;

import com.ralbero.starter.resttemplate.config.RestTemplateConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * @apiNote 自动配置类
 */
@Configuration
@AutoConfigurationPackage
@Import(RestTemplateConfiguration.class)
public class RestTemplateAutoConfiguration{
}
