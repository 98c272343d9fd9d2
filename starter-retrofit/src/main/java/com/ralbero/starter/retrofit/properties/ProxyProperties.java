package com.ralbero.starter.retrofit.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * <p>描述：代理配置</p>
 */
@ConfigurationProperties(prefix = "proxy")
public class ProxyProperties {
}
