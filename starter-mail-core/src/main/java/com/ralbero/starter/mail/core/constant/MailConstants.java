package com.ralbero.starter.mail.core.constant;

/**
 * @description: 邮件工具类的常用常量
 */
public abstract class MailConstants {

    /**
     * 获取上下文路径后缀
     */
    public static final String APP_BASE_CONTEXT = "/mail";

    /**
     * 图片MAP中key的前缀
     */
    public static final String MAIL_IMAGE_CONTENT_ID_PREFIX = "image_";
}
