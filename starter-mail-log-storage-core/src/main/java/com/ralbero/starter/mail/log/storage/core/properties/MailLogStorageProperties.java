package com.ralbero.starter.mail.log.storage.core.properties;

import com.ralbero.starter.mail.log.storage.core.enums.MailLogStorageType;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 邮件日志存储配置类
 */
@Data
@ConfigurationProperties(prefix = MailLogStorageProperties.MAIL_LOG_STORAGE_PREFIX)
public class MailLogStorageProperties {

    /**
     * 邮件日志存储配置前缀
     */
    public final static String MAIL_LOG_STORAGE_PREFIX = "mail.log.storage";

    /**
     * 是否开启邮件日志存储功能(默认为true)
     */
    private boolean enabled = true;

    /**
     * 邮件日志存储类型
     */
    private String type = MailLogStorageType.LOG.getType();

    /**
     * 日志存储文件路径
     */
    private String typeTextFileName = "/home/mailsvc/logs/mail.txt";
}
