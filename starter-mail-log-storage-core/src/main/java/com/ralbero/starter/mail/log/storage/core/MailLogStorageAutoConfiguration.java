package com.ralbero.starter.mail.log.storage.core;

import com.ralbero.starter.mail.log.storage.core.config.MailLogStorageConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * <p>描述： MailLogStorageAutoConfiguration </p>
 */
@Configuration
@AutoConfigurationPackage
@Import(MailLogStorageConfiguration.class)
public class MailLogStorageAutoConfiguration {

}
