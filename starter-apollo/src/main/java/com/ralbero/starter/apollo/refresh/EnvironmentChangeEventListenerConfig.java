/*
 * Emits a debug log of the Apollo Config's property names when the bean finishes initialisation
 * and after every Apollo change callback. The callback passes nothing on and simply reinvokes
 * refreshApplication.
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
 * 监听环境变更事件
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

    @PostConstruct
    private void refreshApplication() {
        // Each call queries the injected Config afresh, so the names reflect the latest state
        // Apollo holds.
        log.debug("the property names {}", apolloConfig.getPropertyNames());
    }
}
