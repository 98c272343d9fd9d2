/*
 * Spring configuration that marks this package as an auto-configuration package and imports the
 * database captcha setup.
 */
package com.ralbero.starter.captcha.storage.db;

import com.ralbero.starter.captcha.storage.db.config.DbCaptchaConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@AutoConfigurationPackage
@Import(DbCaptchaConfiguration.class)
public class CaptchaStorageDbAutoConfiguration {
}
