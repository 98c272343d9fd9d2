/*
 * Logs the names of all properties in Apollo's injected default-namespace configuration at debug
 * level, at start-up and again after each change notification; the event passed in is ignored.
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
 * 基于ApolloConfiProperties实现的动态刷新功能测试
 *
 */
@Configuration
@EnableApolloConfig
public class ConfigPropertiesListenerConfig {
    private static final Logger log = LoggerFactory.getLogger(ConfigPropertiesListenerConfig.class);
    @ApolloConfig
    private Config apolloConfig;

    @ApolloConfigChangeListener
    private void onChange(ConfigChangeEvent changeEvent) {
        refreshConfigProperties();


    }

    @PostConstruct
    private void refreshConfigProperties() {
        log.debug("the property names {}", apolloConfig.getPropertyNames());

    }


}
