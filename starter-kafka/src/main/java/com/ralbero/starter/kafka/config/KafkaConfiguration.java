package com.ralbero.starter.kafka.config;

import com.ralbero.starter.kafka.utils.KafkaUtils;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.kafka.core.KafkaTemplate;

/**
 * <p>描述：kafka配置类，提供基于 KafkaTemplate 的 KafkaUtils</p>
 */
@Configuration
public class KafkaConfiguration {

    @Bean
    KafkaUtils kafkaUtils(KafkaTemplate<String, String> kafkaTemplate) {
        return new KafkaUtils(kafkaTemplate);
    }
}
