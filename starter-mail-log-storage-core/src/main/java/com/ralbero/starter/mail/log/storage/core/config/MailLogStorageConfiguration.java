/*
 * Switches the mail log storage module on unless mail.log.storage.enabled is set to something
 * other than true; a missing property counts as enabled. When active, it registers the REST
 * controller and scans this module's packages and a shared utilities package for components. It
 * also binds MailLogStorageProperties, which the constructor receives by injection.
 */
package com.ralbero.starter.mail.log.storage.core.config;

import com.ralbero.starter.mail.log.storage.core.api.impl.MailLogStorageApiRestController;
import com.ralbero.starter.mail.log.storage.core.properties.MailLogStorageProperties;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
* <p>描述： 核心配置 </p>
*/
@Configuration
@Import({MailLogStorageApiRestController.class})
@ComponentScan(basePackages = {"com.ralbero.starter.mail.log.storage.core.**" , "com.ralbero.starter.spring.utils.**"})
@ConditionalOnProperty(prefix = "mail.log.storage", name = "enabled", havingValue = "true", matchIfMissing = true)
@EnableConfigurationProperties(MailLogStorageProperties.class)
public class MailLogStorageConfiguration {

    private MailLogStorageProperties mailLogStorageProperties;

    public MailLogStorageConfiguration(MailLogStorageProperties mailLogStorageProperties) {
        this.mailLogStorageProperties = mailLogStorageProperties;
    }
}
