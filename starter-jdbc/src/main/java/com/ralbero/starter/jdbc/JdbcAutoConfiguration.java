package com.ralbero.starter.jdbc;

import com.ralbero.starter.jdbc.config.JdbcConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * jdbc 自动装配类
 *
 */
@Configuration
@AutoConfigurationPackage
@Import(JdbcConfiguration.class)
public class JdbcAutoConfiguration {
}
