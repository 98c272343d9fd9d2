/*
 * Spring configuration that records this package through AutoConfigurationPackage and pulls in
 * JasyptConfiguration, along with everything that class imports.
 */
package com.ralbero.starter.jasypt;

import com.ralbero.starter.jasypt.config.JasyptConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@AutoConfigurationPackage
@Import({JasyptConfiguration.class})
public class JasyptAutoConfiguration {
}
