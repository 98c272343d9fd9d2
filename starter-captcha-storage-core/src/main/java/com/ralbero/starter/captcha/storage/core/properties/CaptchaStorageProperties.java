package com.ralbero.starter.captcha.storage.core.properties;

import com.ralbero.starter.captcha.storage.core.enums.CaptchaStorageType;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * <p>描述： 验证码存储配置类 </p>
 */
@Data
@ConfigurationProperties(prefix = CaptchaStorageProperties.CAPTCHA_STORAGE_PREFIX)
public class CaptchaStorageProperties {

    /**
     * 验证码存储配置前缀
     */
    public final static String CAPTCHA_STORAGE_PREFIX = "captcha.storage";

    /**
     * 验证码存储类型
     */
    private String type = CaptchaStorageType.DEFAULT.getType();
}
