package com.ralbero.starter.mail.core.properties;

import com.ralbero.starter.mail.core.constant.MailConstants;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * <p>描述：邮件平台配置类</p>
 */
@Data
@ConfigurationProperties(prefix = MailPlatformProperties.MAIL_PLATFORM_PREFIX)
public class MailPlatformProperties {

    /**
     * 邮件平台配置前缀
     */
    public final static String MAIL_PLATFORM_PREFIX = "mail.platform";

    /**
     * 邮件平台类型
     */
    private String type;

    /**
     * 邮件图片contentId前缀
     */
    private String mailImageContentIdPrefix = MailConstants.MAIL_IMAGE_CONTENT_ID_PREFIX;
}
