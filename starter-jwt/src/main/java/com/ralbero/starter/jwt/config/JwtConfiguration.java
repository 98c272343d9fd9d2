package com.ralbero.starter.jwt.config;

import com.ralbero.starter.jwt.api.JwtController;
import com.ralbero.starter.jwt.filter.JwtAuthenticationFilter;
import com.ralbero.starter.jwt.properties.JwtProperties;
import com.ralbero.starter.jwt.utils.JwtUtils;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * @Description jwt配置：绑定JwtProperties，注册JwtUtils、JwtController；
 * spring.jwt.enabled=true 时在 urlPatterns 上注册 JwtAuthenticationFilter
 */
@Configuration
@EnableConfigurationProperties(JwtProperties.class)
@Import({JwtUtils.class, JwtController.class})
public class JwtConfiguration {

    // The filter is registered only when spring.jwt.enabled=true. Otherwise no request is checked
    // for a token.
    @Bean
    @ConditionalOnProperty(prefix = JwtProperties.JWT_PREFIX, name = "enabled", havingValue = "true")
    public FilterRegistrationBean<JwtAuthenticationFilter> jwtAuthenticationFilter(JwtUtils jwtUtils, JwtProperties jwtProperties) {
        FilterRegistrationBean<JwtAuthenticationFilter> registration = new FilterRegistrationBean<>(new JwtAuthenticationFilter(jwtUtils, jwtProperties));
        // Only URLs matching urlPatterns reach the filter. The excludes can only let through paths
        // inside these patterns.
        registration.setUrlPatterns(jwtProperties.getUrlPatterns());
        return registration;
    }
}
