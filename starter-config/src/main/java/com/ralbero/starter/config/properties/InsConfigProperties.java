package com.ralbero.starter.config.properties;

import java.util.Optional;

import javax.annotation.PostConstruct;

import lombok.Data;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(prefix = InsConfigProperties.CONFIG_PREFIX)
public class InsConfigProperties {

    /**
     * The prefix of Property
     */
    public static final String CONFIG_PREFIX = "ins.config";
    /**
     * The partition delimiter
     */
    private static final String COMMA = ",";

    /**
     * Whether to enable apolloConfig Refresh function, default false
     */
    private boolean enabled;
    /**
     * The Refresh bean name splice with delimiter or list wait...
     */
    private String toRefreshBeanNames;

    /**
     * If close the apolloConfig refresh detail log , set it false
     */
    private boolean enabledLog = true;

    /**
     * the namespaces properties, default is "application"
     */
    public static String toRefreshNamespaces = "application";

    /**
     * Read once when the class is initialised, so it stays "application" even after the setter
     * later changes toRefreshNamespaces.
     */
    public static final String NAMESPACES_VALUE = toRefreshNamespaces;


    /**
     * Requires apollo.bootstrap.namespaces to be defined; with no default in the placeholder,
     * startup fails when it is missing.
     */
    @Value("${apollo.bootstrap.namespaces}")
    /**
     * 重新注入namespaces参数，在配置中心变更namespace时重新初始化
     */
    public void setToRefreshNamespaces(String toRefreshNamespaces) {
        // Writes a static field, so the value is shared by every instance and the last injection
        // wins.
        InsConfigProperties.toRefreshNamespaces = toRefreshNamespaces;
    }

    /**
     * 待刷新的配置名，以逗号分隔
     *
     * @return
     */
    public Optional<String[]> toRefreshBeanNameArray() {
        // Unset property yields empty, and callers then skip refreshing entirely.
        if (null == this.toRefreshBeanNames) {
            return Optional.empty();
        }
        // The outer ends are trimmed and spaces next to commas dropped, e.g. "a, b" gives "a" and
        // "b".
        String trimToRefreshBeanNames = this.toRefreshBeanNames.trim();
        // An empty or blank value still yields one empty name, so the Optional is present, never
        // empty, for "".
        String[] toRefreshBeanNameArray = trimToRefreshBeanNames.split("\\s*" + COMMA + "\\s*");
        return Optional.of(toRefreshBeanNameArray);
    }

    /**
     * Init method
     */
    @PostConstruct
    public void init() {
    }

}
