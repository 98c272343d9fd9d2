/*
 * Spring configuration entry point that registers its package for auto-configuration and imports
 * RocketMqConfiguration, which supplies the RocketMQ beans.
 */
package com.ralbero.starter.rocketmq;

import com.ralbero.starter.rocketmq.config.RocketMqConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@AutoConfigurationPackage
@Import({RocketMqConfiguration.class})
public class RocketMqAutoConfiguration {
}
