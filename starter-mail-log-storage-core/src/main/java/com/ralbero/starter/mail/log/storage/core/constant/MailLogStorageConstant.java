package com.ralbero.starter.mail.log.storage.core.constant;

/**
 * <p>描述： MailLogStorageConstant </p>
 */
public abstract class MailLogStorageConstant {

    /**
     * The start of the controller's path, "/mail/log/storage/record".
     */
    public static final String APP_BASE_CONTEXT = "/mail/log/storage";
}
