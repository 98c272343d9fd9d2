/*
 * Extends the library's RocketMQAutoConfiguration so its bean definitions are inherited, and adds
 * a RocketMqUtils bean built from the RocketMQTemplate bean, which must exist in the context.
 */
package com.ralbero.starter.rocketmq.config;

import com.ralbero.starter.rocketmq.utils.RocketMqUtils;

import org.apache.rocketmq.spring.autoconfigure.RocketMQAutoConfiguration;
import org.apache.rocketmq.spring.core.RocketMQTemplate;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class RocketMqConfiguration extends RocketMQAutoConfiguration {

    @Bean
    RocketMqUtils rocketMqUtils(RocketMQTemplate rocketMQTemplate){
        return new RocketMqUtils(rocketMQTemplate);
    }
}
