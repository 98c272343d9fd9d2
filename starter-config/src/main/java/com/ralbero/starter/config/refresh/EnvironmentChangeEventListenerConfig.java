/*
 * Logs the property names of Apollo's injected configuration at debug level during bean
 * initialisation and again on every Apollo change event, without reading the event itself.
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
 * 基于EnvironmentChangeEvent实现的动态刷新功能测试
 *
 */
@Configuration
@EnableApolloConfig
public class EnvironmentChangeEventListenerConfig {
    private static final Logger log = LoggerFactory.getLogger(EnvironmentChangeEventListenerConfig.class);
    @ApolloConfig
    private Config apolloConfig;

    @ApolloConfigChangeListener
    private void onChange(ConfigChangeEvent changeEvent) {
        refreshApplication();


    }

    /**
     * Runs after field injection, so apolloConfig is set when it is first called; later calls come
     * from onChange.
     */
    @PostConstruct
    private void refreshApplication() {
        log.debug("the property names {}", apolloConfig.getPropertyNames());

    }


}
