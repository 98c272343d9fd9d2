/*
 * Spring configuration that pulls in CustomerMailConfiguration through @Import and registers this
 * class's package as an auto-configuration package for the mail starter.
 */
package com.ralbero.starter.mail.core;

import com.ralbero.starter.mail.core.config.CustomerMailConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@AutoConfigurationPackage
@Import(CustomerMailConfiguration.class)
public class MailAutoConfiguration {

}
