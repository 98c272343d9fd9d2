/*
 * On every Apollo configuration change, refreshes the beans named in the toRefreshBeanNames
 * setting through Spring Cloud's RefreshScope, then logs the changed keys. Names come from
 * InsConfigProperties.toRefreshBeanNameArray. When that setting is unset, nothing is refreshed or
 * logged, but the bean-name info line is still written.
 */
package com.ralbero.starter.apollo.refresh;

import com.ctrip.framework.apollo.model.ConfigChangeEvent;
import com.ctrip.framework.apollo.spring.annotation.ApolloConfigChangeListener;
import com.ralbero.starter.apollo.properties.InsConfigProperties;
import com.ralbero.starter.apollo.utils.LogChangeKeyUtils;

import java.util.Arrays;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.context.scope.refresh.RefreshScope;
import org.springframework.stereotype.Component;

/**
 * 配置刷新配置类
 */
@Component
public class ConfigPropertiesRefreshConfig {
    /**
     * 处理日志的类
     */
    private static final Logger log = LoggerFactory.getLogger(ConfigPropertiesRefreshConfig.class);

    /**
     * 日志标题
     */
    private static final String LOG_TITLE = "基于RefreshScope实现刷新";

    /**
     * 作用域管理
     */
    private final RefreshScope refreshScope;

    /**
     * 配置彩的配置
     */
    private final InsConfigProperties insConfigProperties;

    /**
     * Both collaborators arrive through constructor injection, so a RefreshScope bean must exist
     * in the context before this component can be created.
     */
    public ConfigPropertiesRefreshConfig(InsConfigProperties insConfigProperties,
                                         RefreshScope refreshScope) {
        this.insConfigProperties = insConfigProperties;
        this.refreshScope = refreshScope;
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
        // An empty setting still yields a present Optional, because splitting "" returns one empty
        // element. In that case refresh is called once with "" and the changes are logged.
        if (beanArrayOptional.isPresent()) {
            // Each name is passed to refreshScope.refresh as parsed.
            final String[] toRefreshBeanName = beanArrayOptional.get();
            // 循环刷新
            Arrays.stream(toRefreshBeanName).forEach(refreshScope::refresh);
            // 打印变化
            LogChangeKeyUtils.printChange(LOG_TITLE, insConfigProperties.isEnabledLog(), changeEvent);
        }
    }
}
