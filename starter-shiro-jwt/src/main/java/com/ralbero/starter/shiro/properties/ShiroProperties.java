package com.ralbero.starter.shiro.properties;

import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * shiro config properties
 *
 */
@Data
@ConfigurationProperties(prefix = ShiroProperties.SHIRO_PREFIX)
public class ShiroProperties {

    /**
     * Binds spring.shiro.url-excludes and spring.shiro.url-patterns, the names the starter test
     * sets.
     */
    public static final String SHIRO_PREFIX = "spring.shiro";

    /**
     * 排除的URL(无需认证)
     */
    private List<String> urlExcludes;

    /**
     * 需要认证的URL，未配置时默认 /**
     */
    private List<String> urlPatterns;
}
