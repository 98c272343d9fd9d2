/*
 * Builds ActiveMQ redelivery support, active only when activemq.retry.enabled is "true", with
 * retry settings bound from activemq.retry.* properties into the fields. The bound settings become
 * a RedeliveryPolicy. After injection that policy is installed on the ActiveMQ factory wrapped by
 * the shared pool. A separate JmsTemplate is built over a copy of that factory carrying the same
 * policy. That template, together with the queue and topic templates, feeds an ActiveMqUtils bean.
 */
package com.ralbero.starter.activemq.config;

import com.ralbero.starter.activemq.utils.ActiveMqUtils;

import javax.annotation.Resource;

import lombok.Data;
import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.RedeliveryPolicy;
import org.apache.activemq.pool.PooledConnectionFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.support.converter.MessageConverter;

@Data
@Configuration(proxyBeanMethods = false)
@ConfigurationProperties(prefix = "activemq.retry")
@ConditionalOnProperty(name = "activemq.retry.enabled", havingValue = "true")
@Import(ActiveMqConfiguration.class)
public class RedeliveryPolicyConfiguration implements InitializingBean {

    /**
     * The pool's wrapped factory is cast to ActiveMQConnectionFactory below, so it must wrap that
     * type or the cast throws ClassCastException.
     */
    @Autowired
    PooledConnectionFactory pooledConnectionFactory;

    /**
     * With these defaults the redelivery delay grows by a factor of five: 1000, 5000, 25000,
     * 125000, 625000 and 3125000 ms across the six redeliveries. A maximumRedeliveryDelay of -1
     * leaves this growth uncapped.
     */
    private boolean useExponentialBackOff = true;
    private int maximumRedeliveries = 6;
    private long maximumRedeliveryDelay=-1;
    private long initialRedeliveryDelay=1000;
    private double backOffMultiplier=5;

    /**
     * Looked up by bean name, so a bean with exactly this name must exist in the context.
     */
    @Resource(name = "queueJmsTemplate")
    JmsTemplate queueJmsTemplate;

    @Resource(name = "topicJmsTemplate")
    JmsTemplate topicJmsTemplate;

    @Resource(name = "jacksonJmsMessageConverter")
    MessageConverter jacksonJmsMessageConverter;

    /**
     * Because proxyBeanMethods is false, each direct call to this method inside the class builds a
     * new RedeliveryPolicy instead of returning the registered bean.
     */
    @Bean
    public RedeliveryPolicy redeliveryPolicy(){
        RedeliveryPolicy redeliveryPolicy =  new RedeliveryPolicy();
        redeliveryPolicy.setUseExponentialBackOff(useExponentialBackOff);
        redeliveryPolicy.setMaximumRedeliveries(maximumRedeliveries);
        redeliveryPolicy.setInitialRedeliveryDelay(initialRedeliveryDelay);
        redeliveryPolicy.setBackOffMultiplier(backOffMultiplier);
        redeliveryPolicy.setMaximumRedeliveryDelay(maximumRedeliveryDelay);
        return redeliveryPolicy;
    }

    /**
     * Runs after injection and property binding, so the policy reflects the bound activemq.retry
     * values and applies to connections the pool opens from then on.
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        ((ActiveMQConnectionFactory)pooledConnectionFactory.getConnectionFactory()).setRedeliveryPolicy(redeliveryPolicy());
    }

    @Bean(name = "redeliveryPolicyJmsTemplate")
    JmsTemplate redeliveryPolicyJmsTemplate() {
        // The copy keeps the pool's factory untouched and is not pooled itself, so this template
        // opens its own connections.
        ActiveMQConnectionFactory activeMQConnectionFactory = (ActiveMQConnectionFactory)pooledConnectionFactory.getConnectionFactory();
        ActiveMQConnectionFactory copyFactory = activeMQConnectionFactory.copy();
        copyFactory.setRedeliveryPolicy(redeliveryPolicy());
        JmsTemplate jmsTemplate = new JmsTemplate(copyFactory);
        jmsTemplate.setMessageConverter(jacksonJmsMessageConverter);
        return jmsTemplate;
    }

    /**
     * The parameter name matches the bean name above, which lets Spring choose it among the
     * several JmsTemplate beans.
     */
    @Bean
    ActiveMqUtils activeMqUtil(JmsTemplate redeliveryPolicyJmsTemplate){
        return new ActiveMqUtils(topicJmsTemplate, queueJmsTemplate, redeliveryPolicyJmsTemplate);
    }
}
