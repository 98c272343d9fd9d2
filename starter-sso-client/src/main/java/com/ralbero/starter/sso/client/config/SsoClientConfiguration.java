/*
 * Builds an SsoClient bean from the bound sso.client settings. The annotation registers
 * SsoClientProperties, Spring injects it through the constructor, and ssoClient() later reads
 * every value it needs from that stored instance.
 */
package com.ralbero.starter.sso.client.config;

import com.ralbero.sso.client.SsoClient;
import com.ralbero.starter.sso.client.properties.SsoClientProperties;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(SsoClientProperties.class)
public class SsoClientConfiguration {
    
    /**
     * Set only by the constructor and read by ssoClient(), which Spring calls after construction.
     */
    SsoClientProperties ssoClientProperties;
    
    public SsoClientConfiguration(final SsoClientProperties ssoClientProperties) {
        this.ssoClientProperties = ssoClientProperties;
    }
    
    @Bean
    SsoClient ssoClient() {
        // Private certificate and both periods go into the server() section, and the public
        // certificate, header, cookie and cache size go into client(). Then builder() returns to
        // the outer builder so that build() can run. Unset keys pass through as the field defaults
        // or as null.
        return SsoClient.custom()
                .server()
                .setBase64PrivateCertificateData(ssoClientProperties.getBase64PrivateCertificateData())
                .setRefreshPeriod(ssoClientProperties.getRefreshPeriod())
                .setValidPeriod(ssoClientProperties.getValidPeriod())
                .client()
                .setBase64PublicCertificateData(ssoClientProperties.getBase64PublicCertificateData())
                .setHeaderName(ssoClientProperties.getHeaderName())
                .setCookieName(ssoClientProperties.getCookieName())
                .setTokenCacheSize(ssoClientProperties.getTokenCacheSize())
                .builder().build();
    }
}
