/*
 * Spring Boot configuration that registers this package for auto-configuration scanning and pulls
 * in the bean definitions of CaptchaConfiguration through @Import.
 */
package com.ralbero.starter.captcha.core;

import com.ralbero.starter.captcha.core.config.CaptchaConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@AutoConfigurationPackage
@Import(CaptchaConfiguration.class)
public class CaptchaAutoConfiguration {
}
