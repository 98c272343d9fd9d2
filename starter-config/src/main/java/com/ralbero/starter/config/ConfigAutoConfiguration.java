/*
 * Spring configuration that registers this class's package with auto-configuration and imports the
 * bean definitions of InsConfigConfiguration.
 */
package com.ralbero.starter.config;

import com.ralbero.starter.config.config.InsConfigConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@AutoConfigurationPackage
@Import(InsConfigConfiguration.class)
public class ConfigAutoConfiguration {
}
