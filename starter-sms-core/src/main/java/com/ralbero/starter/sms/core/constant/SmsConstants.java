/*
 * Holds a shared base context path string for the SMS module.
 */
package com.ralbero.starter.sms.core.constant;

public abstract class SmsConstants {

    public static final String APP_BASE_CONTEXT = "/sms";

}
