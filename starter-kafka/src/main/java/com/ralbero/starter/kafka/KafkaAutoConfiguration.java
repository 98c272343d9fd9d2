/*
 * Spring configuration class that pulls in the beans defined by KafkaConfiguration and records
 * this class's package as an auto-configuration package.
 */
package com.ralbero.starter.kafka;

import com.ralbero.starter.kafka.config.KafkaConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@AutoConfigurationPackage
@Import({KafkaConfiguration.class})
public class KafkaAutoConfiguration {


}
