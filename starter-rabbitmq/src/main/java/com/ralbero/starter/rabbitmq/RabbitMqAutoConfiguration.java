package com.ralbero.starter.rabbitmq;

import com.ralbero.starter.rabbitmq.config.RabbitMqConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * rabbitMq 自动配置类
 */

@Configuration
@AutoConfigurationPackage
@Import(RabbitMqConfiguration.class)
public class RabbitMqAutoConfiguration {
}
