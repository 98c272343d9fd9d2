/*
 * Reads the log4j2.log.level property from Apollo's injected configuration, once at initialisation
 * and again after each change event, and reports the value in a warning-level log line.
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
 * <p> 用于apollo实现日志的动态切换
 *
 */
@Configuration
@EnableApolloConfig
public class Log4j2ListenerConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(Log4j2ListenerConfig.class);
    @ApolloConfig
    private Config apolloConfig;

    private static final String APOLLO_LOGGER_LEVER_KEY = "log4j2.log.level";

    @ApolloConfigChangeListener
    private void onChange(ConfigChangeEvent changeEvent) {
        refreshLoggerLever();

    }

    @PostConstruct
    private void refreshLoggerLever() {
        // A missing key falls back to "INFO", so the message then shows INFO.
        String level = apolloConfig.getProperty(APOLLO_LOGGER_LEVER_KEY, "INFO");
        // Logged at WARN, so the line appears unless this logger's threshold is above WARN.
        LOGGER.warn("日志级别已切换,当前级别:[{}]", level);

    }


}
