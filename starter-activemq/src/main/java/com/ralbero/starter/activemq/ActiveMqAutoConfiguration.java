/*
 * Combines the ActiveMQ connection setup and the optional redelivery-policy setup into one Spring
 * configuration, and registers this package with Spring Boot's auto-configuration packages.
 */
package com.ralbero.starter.activemq;

import com.ralbero.starter.activemq.config.ActiveMqConfiguration;
import com.ralbero.starter.activemq.config.RedeliveryPolicyConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@AutoConfigurationPackage
@Import({ActiveMqConfiguration.class, RedeliveryPolicyConfiguration.class})
public class ActiveMqAutoConfiguration {
}
