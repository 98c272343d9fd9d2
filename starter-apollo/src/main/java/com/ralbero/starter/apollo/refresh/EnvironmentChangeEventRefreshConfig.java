/*
 * On each Apollo configuration change, publishes Spring Cloud's EnvironmentChangeEvent carrying
 * the changed keys, so listeners of that event in the context can react, and then logs the
 * changes. Publishing depends only on toRefreshBeanNameArray being present. The bean names
 * themselves are not used, just whether the setting is non-null.
 */
package com.ralbero.starter.apollo.refresh;

import com.ctrip.framework.apollo.model.ConfigChangeEvent;
import com.ctrip.framework.apollo.spring.annotation.ApolloConfigChangeListener;
import com.ralbero.starter.apollo.properties.InsConfigProperties;
import com.ralbero.starter.apollo.utils.LogChangeKeyUtils;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.cloud.context.environment.EnvironmentChangeEvent;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 配置刷新配置类
 */
@Component
public class EnvironmentChangeEventRefreshConfig implements ApplicationContextAware {
    /**
     * 处理日志的类
     */
    private static final Logger log = LoggerFactory.getLogger(EnvironmentChangeEventRefreshConfig.class);

    /**
     * 日志标题
     */
    private static final String LOG_TITLE = "基于EnvironmentChangeEvent实现刷新";


    /**
     * 配置彩的配置
     */
    private final InsConfigProperties insConfigProperties;

    /**
     * 应用程序上下文
     */
    private ApplicationContext applicationContext;


    /**
     * The constructor stores the injected context first. Because the class is
     * ApplicationContextAware, Spring then calls setApplicationContext during initialisation,
     * which overwrites the field with the context passed there.
     */
    public EnvironmentChangeEventRefreshConfig(InsConfigProperties insConfigProperties,
                                               ApplicationContext applicationContext) {
        this.insConfigProperties = insConfigProperties;
        this.applicationContext = applicationContext;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    /**
     * 改变的时候进行刷新
     *
     * @param changeEvent 刷新的时候,实际监听事件
     */
    @ApolloConfigChangeListener
    public void onChange(ConfigChangeEvent changeEvent) {
        log.info(LOG_TITLE + " The to refresh bean name is {}. ", insConfigProperties.getToRefreshBeanNames());

        Optional<String[]> beanArrayOptional = insConfigProperties.toRefreshBeanNameArray();
        // Only the key names are forwarded. For example, a change to keys a.b and c gives an event
        // whose key set is {a.b, c}, while the full Apollo event goes on to the log call.
        if (beanArrayOptional.isPresent()) {
            // 发布环境变更事件
            applicationContext.publishEvent(new EnvironmentChangeEvent(changeEvent.changedKeys()));

            // 打印变化
            LogChangeKeyUtils.printChange(LOG_TITLE, insConfigProperties.isEnabledLog(), changeEvent);
        }
    }
}
