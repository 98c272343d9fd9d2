/*
 * Logs the property names of the Apollo Config injected by @ApolloConfig at debug level. It does
 * this once when the bean is initialised and again on each Apollo change notification, which
 * ignores the event and reruns the same method.
 */
package com.ralbero.starter.apollo.refresh;

import com.ctrip.framework.apollo.Config;
import com.ctrip.framework.apollo.model.ConfigChangeEvent;
import com.ctrip.framework.apollo.spring.annotation.ApolloConfig;
import com.ctrip.framework.apollo.spring.annotation.ApolloConfigChangeListener;
import com.ctrip.framework.apollo.spring.annotation.EnableApolloConfig;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;

/**
 * 监听 @ConditionalOnProperty 有关的Bean
 */
@Configuration
@EnableApolloConfig
public class ConditionalOnPropertyListenerConfig {
    private static final Logger log = LoggerFactory.getLogger(ConditionalOnPropertyListenerConfig.class);

    @ApolloConfig
    private Config apolloConfig;


    @ApolloConfigChangeListener
    private void onChange(ConfigChangeEvent changeEvent) {
        refreshConfigProperties();
    }

    @PostConstruct
    private void refreshConfigProperties() {
        // Reads the current key set on each call, so after a change the log shows the updated
        // names rather than an earlier snapshot.
        log.debug("the property names {}", apolloConfig.getPropertyNames());
    }
}
