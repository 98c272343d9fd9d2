package com.ralbero.starter.captcha.storage.core;

import com.ralbero.starter.captcha.storage.core.config.CaptchaStorageConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * <p>描述： CaptchaStorageAutoConfiguration </p>
 */
@Configuration
@AutoConfigurationPackage
@Import(CaptchaStorageConfiguration.class)
public class CaptchaStorageAutoConfiguration {

}
