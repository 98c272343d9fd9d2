package com.ralbero.starter.captcha.core.properties;

import com.ralbero.starter.captcha.core.enums.CaptchaCategoryType;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 *
 * JAVA通用验证码
 *
 *
 */
@Data
@ConfigurationProperties(prefix = CaptchaProperties.CAPTCHA_PREFIX)
public class CaptchaProperties {

    /**
     * 验证码属性key
     */
    public static final String CAPTCHA_PREFIX = "captcha";


    /**
     * 验证码类型
     */
    private String categoryType = CaptchaCategoryType.KAPTCHA.getCategoryType();

}
