/*
 * Binds the spring.jwt settings, with accessors generated by Lombok, and can be bound again on a
 * Spring Cloud refresh. The filter reads urlExcludes and headerKeyOfToken. JwtUtils reads
 * maxAliveMinute, maxIdleMinute and accountAlias.
 */
package com.ralbero.starter.jwt.properties;

import java.util.Arrays;
import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.cloud.context.config.annotation.RefreshScope;

/**
 * jwt config properties
 *
 */
@Data
@ConfigurationProperties(prefix = JwtProperties.JWT_PREFIX)
@RefreshScope
public class JwtProperties {

    /**
     * Each field binds under this prefix, for example spring.jwt.max-alive-minute or
     * spring.jwt.url-excludes.
     */
    public static final String JWT_PREFIX = "spring.jwt";

    /**
     * 是否启用 jwt
     */
    private boolean enabled;

    /**
     * 拦截的URL
     */
    List<String> urlPatterns = Arrays.asList("/*");

    /**
     * 排除的URL
     */
    List<String> urlExcludes;

    /**
     * 最大存活时长，过期之后需要重新验证(分钟)
     */
    private int maxAliveMinute = 30;

    /**
     * 最大空闲时间，超过该时间未访问，将重新验证登录(分钟)
     */
    private int maxIdleMinute = 60;

    /**
     * 自定义header header中的token(key)
     */
    private String headerKeyOfToken = "jwt-token";

    /**
     * token中账号的别名(alias account)
     */
    private String accountAlias = "account";

    /**
     * 是否启用jwt token的自动续期
     */
    private boolean enableAutoRefreshToken = false;
}
