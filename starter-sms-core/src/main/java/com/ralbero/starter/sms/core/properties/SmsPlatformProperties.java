package com.ralbero.starter.sms.core.properties;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * <p>描述：短信平台配置类</p>
 */
@Data
@ConfigurationProperties(prefix = SmsPlatformProperties.SMS_PLATFORM_PREFIX)
public class SmsPlatformProperties {

    /**
     * 短信平台配置前缀
     */
    public final static String SMS_PLATFORM_PREFIX = "sms.platform";

    /**
     * 短信平台类型
     */
    private String type;
}
