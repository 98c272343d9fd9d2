package com.ralbero.starter.jwt;

import com.ralbero.starter.jwt.config.JwtConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * Jwt auto configure
 *
 */
@Configuration
@AutoConfigurationPackage
@Import(JwtConfiguration.class)
public class JwtAutoConfiguration {

}
