/*
 * Auto-configuration entry point that imports SequenceConfiguration and registers this package
 * with Spring Boot through @AutoConfigurationPackage.
 */
package com.ralbero.starter.sequence;

import com.ralbero.starter.sequence.config.SequenceConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@AutoConfigurationPackage
@Import({SequenceConfiguration.class})
public class SequenceAutoConfiguration {
}
