/*
 * Holds the topic, queue and redelivery JMS templates handed in through the constructor.
 */
package com.ralbero.starter.activemq.utils;

import org.springframework.jms.core.JmsTemplate;

/**
 * <p>描述：ActiveMQ工具类，持有 topic、queue 与带重发策略的 JmsTemplate</p>
 */
public class ActiveMqUtils {

    JmsTemplate topicJmsTemplate;

    JmsTemplate queueJmsTemplate;

    /**
     * Held as given; nothing in this class sends through it.
     */
    JmsTemplate redeliveryPolicyJmsTemplate;

    public ActiveMqUtils(JmsTemplate topicJmsTemplate, JmsTemplate queueJmsTemplate, JmsTemplate redeliveryPolicyJmsTemplate) {
        this.topicJmsTemplate = topicJmsTemplate;
        this.queueJmsTemplate = queueJmsTemplate;
        this.redeliveryPolicyJmsTemplate = redeliveryPolicyJmsTemplate;
    }
}
