package com.ralbero.starter.mail.log.storage.core.constant;

/**
 * <p>描述： MailLogStorageConstant </p>
 */
public abstract class MailLogStorageConstant {

    /**
     * Same as the controller's base path, "/mail/log/storage".
     */
    public static final String APP_BASE_CONTEXT = "/mail/log/storage";
}
