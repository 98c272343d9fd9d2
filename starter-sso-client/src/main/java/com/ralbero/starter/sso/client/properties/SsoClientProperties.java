/*
 * Holds settings bound from keys under sso.client. Lombok's @Data generates the getters and
 * setters that binding and the client configuration use.
 */
package com.ralbero.starter.sso.client.properties;

import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;

import lombok.Data;

@ConfigurationProperties(prefix = SsoClientProperties.SSO_CLIENT_PREFIX)
@Data
public class SsoClientProperties {
    /**
     * With Spring's relaxed binding, a key such as sso.client.header-name fills headerName.
     */
    public static final String SSO_CLIENT_PREFIX = "sso.client";
    
    public Integer tokenCacheSize = 1024;
    private boolean clientFlag = false;
    private String url;
    private String loginUrl;
    private String base64PublicCertificateData;
    private String headerName = "_token";
    private String cookieName = "_token";
    private String base64PrivateCertificateData;
    /**
     * The defaults keep the refresh period at half the valid period, 300 against 600.
     */
    private Long validPeriod = 600L;
    private Long refreshPeriod = 300L;
    
    private List<String> withOutLoginUrls;
    private List<String> autoLoginUrls;
}
