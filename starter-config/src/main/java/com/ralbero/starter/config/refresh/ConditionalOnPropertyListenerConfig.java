/*
 * Logs the property names of the injected Apollo configuration at debug level, once when the bean
 * is initialised and again whenever Apollo reports a change; the change event's contents are not
 * read.
 */
package com.ralbero.starter.config.refresh;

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
 * 基于ConditionalOnProperty实现动态刷新功能测试
 *
 */
@Configuration
@EnableApolloConfig
public class ConditionalOnPropertyListenerConfig {
    private static final Logger log = LoggerFactory.getLogger(ConditionalOnPropertyListenerConfig.class);
    @ApolloConfig
    private Config apolloConfig;

    /**
     * Registered by Apollo as a change listener for the same default namespace.
     */
    @ApolloConfigChangeListener
    private void onChange(ConfigChangeEvent changeEvent) {
        refreshConfigProperties();

    }

    @PostConstruct
    private void refreshConfigProperties() {
        log.debug("the property names {}", apolloConfig.getPropertyNames());

    }


}
