/*
 * Reacts to Apollo configuration changes by refreshing Spring Cloud refresh-scoped beans whose
 * names come from the ins.config toRefreshBeanNames setting. Each change event logs the raw
 * setting, splits it through InsConfigProperties, and calls RefreshScope.refresh for each name, so
 * each such bean is rebuilt on its next access. LogChangeKeyUtils then logs the change. When the
 * setting is unset, nothing is refreshed or logged after the first line.
 */
package com.ralbero.starter.config.refresh;

import com.ctrip.framework.apollo.model.ConfigChangeEvent;
import com.ctrip.framework.apollo.spring.annotation.ApolloConfigChangeListener;
import com.ralbero.starter.config.properties.InsConfigProperties;
import com.ralbero.starter.config.utils.LogChangeKeyUtils;

import java.util.Arrays;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.context.scope.refresh.RefreshScope;
import org.springframework.stereotype.Component;

/**
 * <p>基于RefreshScope实现刷新功能
 *
 */
@Component
public class ConfigPropertiesRefreshConfig {
    private static final Logger log = LoggerFactory.getLogger(ConfigPropertiesRefreshConfig.class);
    private static final String LOG_TITLE = "基于RefreshScope实现刷新";

    private final RefreshScope refreshScope;
    private final InsConfigProperties insConfigProperties;

    /**
     * 构造ConfigPropertiesRefreshConfig
     *
     * @param insConfigProperties the insConfigProperties
     * @param refreshScope        the refreshScope
     */
    public ConfigPropertiesRefreshConfig(InsConfigProperties insConfigProperties,
                                         RefreshScope refreshScope) {
        this.insConfigProperties = insConfigProperties;
        this.refreshScope = refreshScope;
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

        // A null setting gives an empty Optional; a blank string still yields one empty name, so
        // the branch below runs.
        Optional<String[]> beanArrayOptional = this.insConfigProperties.toRefreshBeanNameArray();
        // For example "a, b" refreshes bean "a", then bean "b", then logs the change once.
        if (beanArrayOptional.isPresent()) {
            // Each listed name is refreshed in order.
            Arrays.stream(beanArrayOptional.get())
                    .forEach(
                            beanName -> this.refreshScope.refresh(beanName)
                    );

            //log
            LogChangeKeyUtils.printChange(LOG_TITLE, insConfigProperties.isEnabledLog(), changeEvent);
        }

    }


}
