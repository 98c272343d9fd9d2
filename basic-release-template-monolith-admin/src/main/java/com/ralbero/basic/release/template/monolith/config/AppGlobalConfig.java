/*
 * Global configuration that turns on Spring caching and registers the interfaces in any package
 * named mapper under the monolith base package as MyBatis mappers.
 */
package com.ralbero.basic.release.template.monolith.config;

import org.mybatis.spring.annotation.MapperScan;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * The component scan names no packages, so Spring scans from this class's own package, and the
 * empty import adds no further configuration classes.
 */
@Configuration
@EnableCaching
@MapperScan(basePackages = "com.ralbero.basic.release.template.monolith.**.mapper")
@ComponentScan(basePackages = {})
@Import({})
public class AppGlobalConfig {
    private final static Logger log = LoggerFactory.getLogger(AppGlobalConfig.class);

}
