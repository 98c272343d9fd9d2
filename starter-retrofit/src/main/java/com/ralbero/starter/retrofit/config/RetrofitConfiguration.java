/*
 * Binds ProxyProperties as a configuration-properties bean and injects it here; no beans are
 * defined.
 */
package com.ralbero.starter.retrofit.config;

import com.ralbero.starter.retrofit.properties.ProxyProperties;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(ProxyProperties.class)
public class RetrofitConfiguration {
    /**
     * Set by field injection after construction, so it is still null inside a constructor.
     */
    @Autowired
    private ProxyProperties proxyProperties;


}
