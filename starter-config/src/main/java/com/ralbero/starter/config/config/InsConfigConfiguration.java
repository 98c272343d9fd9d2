package com.ralbero.starter.config.config;

import com.ralbero.starter.config.api.RefreshBeanController;
import com.ralbero.starter.config.properties.InsConfigProperties;
import com.ralbero.starter.config.refresh.ConditionalOnPropertyListenerConfig;
import com.ralbero.starter.config.refresh.ConfigPropertiesListenerConfig;
import com.ralbero.starter.config.refresh.ConfigPropertiesRefreshConfig;
import com.ralbero.starter.config.refresh.EnvironmentChangeEventListenerConfig;
import com.ralbero.starter.config.refresh.EnvironmentChangeEventRefreshConfig;
import com.ralbero.starter.config.refresh.Log4j2ListenerConfig;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * <p>描述：配置刷新核心配置，ins.config.enabled=true 时启用</p>
 */
@Configuration
@ConditionalOnProperty(prefix = InsConfigProperties.CONFIG_PREFIX, name = "enabled", havingValue = "true")
@EnableConfigurationProperties(InsConfigProperties.class)
@Import({ConfigPropertiesRefreshConfig.class, EnvironmentChangeEventRefreshConfig.class,
        ConditionalOnPropertyListenerConfig.class, ConfigPropertiesListenerConfig.class,
        EnvironmentChangeEventListenerConfig.class, Log4j2ListenerConfig.class, RefreshBeanController.class})
public class InsConfigConfiguration {
}
