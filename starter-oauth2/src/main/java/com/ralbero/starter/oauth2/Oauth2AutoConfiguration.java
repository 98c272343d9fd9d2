package com.ralbero.starter.oauth2;

import com.ralbero.starter.oauth2.config.Oauth2Configuration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * 自动配置类
 */
@Configuration
@AutoConfigurationPackage
@Import({Oauth2Configuration.class})
public class Oauth2AutoConfiguration {
}
