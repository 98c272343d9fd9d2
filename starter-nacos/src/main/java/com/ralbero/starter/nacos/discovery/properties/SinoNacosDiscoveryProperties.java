/*
 * Settings bound from keys under nacos.discovery, with getters and setters generated by Lombok.
 */
package com.ralbero.starter.nacos.discovery.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(prefix = SinoNacosDiscoveryProperties.NACOS_DISCOVERY_PREFIX)
public class SinoNacosDiscoveryProperties {

    public static final String NACOS_DISCOVERY_PREFIX = "nacos.discovery";

    /**
     * Stays off unless the dev-enabled key is set to true.
     */
    private boolean devEnabled = false;

    /**
     * Defaults to the same value as DevNacosConstants.START_SIT_IP.
     */
    private String testIpPrefix = "203.0.113.";
}
