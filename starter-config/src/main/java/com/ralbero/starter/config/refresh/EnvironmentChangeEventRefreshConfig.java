/*
 * Reacts to Apollo configuration changes by publishing a Spring Cloud EnvironmentChangeEvent that
 * carries the changed keys, so listeners of that event, such as the configuration-properties
 * rebinder, can act on them. The refresh bean-name setting only gates the publish: when it is
 * unset, nothing is published or logged, and the names themselves are not used. The application
 * context arrives through the constructor and again through the ApplicationContextAware callback.
 */
package com.ralbero.starter.config.refresh;

import com.ctrip.framework.apollo.model.ConfigChangeEvent;
import com.ctrip.framework.apollo.spring.annotation.ApolloConfigChangeListener;
import com.ralbero.starter.config.properties.InsConfigProperties;
import com.ralbero.starter.config.utils.LogChangeKeyUtils;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.cloud.context.environment.EnvironmentChangeEvent;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * <p> 主要用于Spring-cloud提供的动态刷新方式
 *
 */
@Component
public class EnvironmentChangeEventRefreshConfig implements ApplicationContextAware {
    private static final Logger log = LoggerFactory.getLogger(EnvironmentChangeEventRefreshConfig.class);
    private static final String LOG_TITLE = "基于EnvironmentChangeEvent实现刷新";
    private ApplicationContext applicationContext;
    private final InsConfigProperties insConfigProperties;

    /**
     * 构造EnvironmentChangeEventRefreshConfig
     *
     * @param insConfigProperties the insConfigProperties
     * @param applicationContext  the ApplicationContext
     */
    public EnvironmentChangeEventRefreshConfig(InsConfigProperties insConfigProperties, ApplicationContext applicationContext) {
        this.insConfigProperties = insConfigProperties;
        this.applicationContext = applicationContext;

    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // Spring calls this after construction, so this context replaces the one passed to the
        // constructor.
        this.applicationContext = applicationContext;
    }

    /**
     * 监听配置变化
     *
     * @param changeEvent the config change event
     */
    @ApolloConfigChangeListener
    public void onChange(ConfigChangeEvent changeEvent) {
        log.info(LOG_TITLE + " The to refresh bean name is {}. ",
                this.insConfigProperties.getToRefreshBeanNames());

        // Only presence matters here; any non-null setting, even a blank one, lets the event be
        // published.
        Optional<String[]> beanArrayOptional = this.insConfigProperties.toRefreshBeanNameArray();
        if (beanArrayOptional.isPresent()) {
            // The event carries the set of keys changed in this Apollo event; for example, a
            // change to "a" and "b" publishes the set {a, b}.
            applicationContext.publishEvent(new EnvironmentChangeEvent(changeEvent.changedKeys()));
            //log
            LogChangeKeyUtils.printChange(LOG_TITLE, insConfigProperties.isEnabledLog(), changeEvent);
        }

    }


}
