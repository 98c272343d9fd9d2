/*
 * Builds the JMS beans from spring.activemq.* settings: one pooled connection factory shared by
 * two templates that both send JSON text messages. The queue and topic templates differ only in
 * pub-sub mode, so the same destination name resolves to a queue on one and a topic on the other.
 */
package com.ralbero.starter.activemq.config;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.pool.PooledConnectionFactory;
import org.springframework.boot.autoconfigure.jms.activemq.ActiveMQProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.support.converter.MappingJackson2MessageConverter;
import org.springframework.jms.support.converter.MessageConverter;
import org.springframework.jms.support.converter.MessageType;

/**
 * <p>描述：ActiveMQ配置类，按 spring.activemq.* 连接 broker，提供连接池与 queue、topic 的 JmsTemplate</p>
 */
@Configuration
@EnableConfigurationProperties(ActiveMQProperties.class)
public class ActiveMqConfiguration {

    /**
     * destroyMethod stop closes the pooled connections when the context shuts down.
     */
    @Bean(destroyMethod = "stop")
    public PooledConnectionFactory pooledConnectionFactory(ActiveMQProperties properties) {
        ActiveMQConnectionFactory connectionFactory = new ActiveMQConnectionFactory(
                properties.getUser(), properties.getPassword(), properties.getBrokerUrl());
        return new PooledConnectionFactory(connectionFactory);
    }

    /**
     * 使用JSON序列化机制，进行消息转换
     */
    @Bean
    public MessageConverter jacksonJmsMessageConverter() {
        MappingJackson2MessageConverter converter = new MappingJackson2MessageConverter();
        // TEXT makes each payload a JSON string in a TextMessage rather than bytes.
        converter.setTargetType(MessageType.TEXT);
        // The payload's Java type name travels in the "_type" property so the receiving side can
        // choose the class to deserialize into.
        converter.setTypeIdPropertyName("_type");
        return converter;
    }

    @Bean
    public JmsTemplate queueJmsTemplate(PooledConnectionFactory pooledConnectionFactory) {
        JmsTemplate jmsTemplate = new JmsTemplate(pooledConnectionFactory);
        // Inside a @Configuration class this call goes through Spring's proxy, so both templates
        // share the single converter bean.
        jmsTemplate.setMessageConverter(jacksonJmsMessageConverter());
        return jmsTemplate;
    }

    @Bean
    public JmsTemplate topicJmsTemplate(PooledConnectionFactory pooledConnectionFactory) {
        JmsTemplate jmsTemplate = new JmsTemplate(pooledConnectionFactory);
        jmsTemplate.setMessageConverter(jacksonJmsMessageConverter());
        // Pub-sub mode makes destination names resolve to topics; the queue template keeps the
        // default, which resolves them to queues.
        jmsTemplate.setPubSubDomain(true);
        return jmsTemplate;
    }
}
