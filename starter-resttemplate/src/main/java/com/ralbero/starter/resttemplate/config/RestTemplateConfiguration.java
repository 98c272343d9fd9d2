/*
 * Defines a RestTemplate bean only when rest.enabled is exactly true. The bean uses the JDK
 * connection factory, with connect and read timeouts taken from RestTemplateProperties.
 */
package com.ralbero.starter.resttemplate.config;

import com.ralbero.starter.resttemplate.properties.RestTemplateProperties;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

/**
 * <p>描述：RestTemplate配置，rest.enabled=true 时启用</p>
 */
@Configuration
@ConditionalOnProperty(prefix = "rest", name = "enabled", havingValue = "true")
@EnableConfigurationProperties(RestTemplateProperties.class)
public class RestTemplateConfiguration {

    @Bean
    public RestTemplate restTemplate(RestTemplateProperties restTemplateProperties) {
        SimpleClientHttpRequestFactory factory = new SimpleClientHttpRequestFactory();
        // Both timeouts are in milliseconds; on this factory zero means no timeout, and a negative
        // value leaves the connection's default.
        factory.setConnectTimeout(restTemplateProperties.getConnectTimeout());
        factory.setReadTimeout(restTemplateProperties.getReadTimeout());
        return new RestTemplate(factory);
    }
}
