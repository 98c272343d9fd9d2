/*
 * Reads the log4j2.log.level entry from the @ApolloConfig-injected Config and reports it in a
 * warn-level message. This happens at bean initialisation and again whenever Apollo signals a
 * change.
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
 * 监听Log4j2 配置的修改
 */
@Configuration
@EnableApolloConfig
public class Log4j2ListenerConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger(Log4j2ListenerConfig.class);

    /**
     * apollo-config
     * 用于获取
     */
    @ApolloConfig
    private Config apolloConfig;

    /**
     * key名称
     */
    private static final String APOLLO_LOGGER_LEVER_KEY = "log4j2.log.level";


    @ApolloConfigChangeListener
    private void onChange(ConfigChangeEvent changeEvent) {
        // The event is not inspected; any change notification triggers a fresh read.
        refreshLoggerLever();
    }

    /**
     * 每次需要重新获取apollo值
     */
    @PostConstruct
    private void refreshLoggerLever() {

        // Looked up again on each call rather than cached. When the key is absent, the default
        // INFO is used, so the message then reports INFO.
        String level = apolloConfig.getProperty(APOLLO_LOGGER_LEVER_KEY, "INFO");

        LOGGER.warn("日志级别已切换,当前级别:[{}]", level);

    }

}
