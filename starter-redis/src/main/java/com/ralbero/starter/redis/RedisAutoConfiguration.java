/*
 * Spring configuration that registers this package for auto-configuration and imports
 * RedisConfiguration, so that one class brings the starter's Redis beans into the context.
 */
package com.ralbero.starter.redis;

import com.ralbero.starter.redis.config.RedisConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@AutoConfigurationPackage
@Import(RedisConfiguration.class)
public class RedisAutoConfiguration {
}
