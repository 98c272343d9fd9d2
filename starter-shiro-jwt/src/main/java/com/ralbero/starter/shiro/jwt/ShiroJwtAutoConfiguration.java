/*
 * Imports the Shiro JWT configuration and registers this package through
 * @AutoConfigurationPackage, so the starter's beans join the application context.
 */
package com.ralbero.starter.shiro.jwt;

import com.ralbero.starter.shiro.jwt.config.ShiroJwtConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * 自动配置入口类
 */
@Configuration
@AutoConfigurationPackage
@Import({
        ShiroJwtConfiguration.class
})
public class ShiroJwtAutoConfiguration {
}
