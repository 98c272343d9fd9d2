/*
 * Registers one CustomizeStatLogger bean, which CustomizeDruidAutoConfiguration imports into the
 * context.
 */
package com.ralbero.starter.druid.config;

import com.ralbero.starter.druid.druid.log.CustomizeStatLogger;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * <p>
 * 自定义Druid配置类
 * </p>
 *
 */
@Configuration
public class DruidConfiguration {

    /**
     * Spring names this bean after the method, customizeStatLogger.
     */
    @Bean
    CustomizeStatLogger customizeStatLogger(){
        return new CustomizeStatLogger();
    }
}
