/*
 * Marks its package as an auto-configuration package and imports SsoClientConfiguration, so
 * loading this class brings in the SSO client bean setup.
 */
package com.ralbero.starter.sso.client;

import com.ralbero.starter.sso.client.config.SsoClientConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@AutoConfigurationPackage
@Import(SsoClientConfiguration.class)
public class SsoClientAutoConfiguration {
}
