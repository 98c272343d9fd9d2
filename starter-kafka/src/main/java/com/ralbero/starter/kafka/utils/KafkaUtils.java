/*
 * Publishes string messages to a named Kafka topic through the injected template, logging each
 * send first.
 */
package com.ralbero.starter.kafka.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.kafka.core.KafkaTemplate;

/**
 * kafka工具类
 *
 */
public class KafkaUtils {
private static final Logger log = LoggerFactory.getLogger(KafkaUtils.class);
    KafkaTemplate<String, String> kafkaTemplate;

    public KafkaUtils(KafkaTemplate<String, String> kafkaTemplate) {
        this.kafkaTemplate = kafkaTemplate;
    }

    public void sendTopic(String topicName, String message) {

            log.info("sendTopic topicName:{},message:{}",topicName,message);
        try {
            // The future returned by send is not awaited, so only exceptions thrown during the
            // call reach the catch, where they are printed rather than rethrown.
            kafkaTemplate.send(topicName, message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
