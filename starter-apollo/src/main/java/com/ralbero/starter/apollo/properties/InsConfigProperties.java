package com.ralbero.starter.apollo.properties;

import java.util.Optional;

import javax.annotation.PostConstruct;

import lombok.Data;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 配置彩的配置
 * <p>
 * 1. 当前仅支持自动刷新 {@link org.springframework.cloud.context.config.annotation.RefreshScope } 注解的Bean
 */
@Data
@ConfigurationProperties(prefix = InsConfigProperties.CONFIG_PREFIX)
public class InsConfigProperties {
    /**
     * 配置的前缀
     */
    public static final String CONFIG_PREFIX = "ins.config";

    /**
     * The separator; spaces around it are dropped from the names.
     */
    private static final String COMMA = ",";
    /**
     * 是否启动刷新 默认为:false
     */
    private boolean enabled;

    /**
     * 需要刷新的BeanName,默认为空,不刷新.多个Bean的名称之间使用逗号(,)连接.
     */
    private String toRefreshBeanNames;

    /**
     * 是否启用详细的日志输出
     */
    private boolean enabledLog = true;

    /**
     * 需要刷新的Apollo配置名称空间 (多个用英文逗号分隔)
     */
    public static String toRefreshNamespaces = "application";

    /**
     * Captured once when the class loads, so it keeps the initial value and does not follow later
     * calls to the setter.
     */
    public static final String NAMESPACES_VALUE = toRefreshNamespaces;

    /***
     * bootstrap应用的名称空间
     */
    @Value("${apollo.bootstrap.namespaces}")
    public void setToRefreshNamespaces(String toRefreshNamespaces) {
        // Writes a static field from an instance setter, so every instance sees the value injected
        // last.
        InsConfigProperties.toRefreshNamespaces = toRefreshNamespaces;
    }

    /**
     * 获取需要刷新的BeanName集合
     *
     * @return 返回Optional集合
     */
    public Optional<String[]> toRefreshBeanNameArray() {
        // Null means nothing is configured and no bean is refreshed; an empty or blank string
        // still yields a one-element array holding an empty name.
        if (toRefreshBeanNames == null) {
            return Optional.empty();
        }
        // Trimming drops the outer spaces and the split those around commas, so "a, b" gives the
        // elements "a" and "b".
        String trimToRefreshBeanNames = toRefreshBeanNames.trim();
        // 解析为数组
        String[] toRefreshBeanNameArray = trimToRefreshBeanNames.split("\\s*" + COMMA + "\\s*");
        return Optional.of(toRefreshBeanNameArray);
    }

    @PostConstruct
    public void init() {
    }
}
