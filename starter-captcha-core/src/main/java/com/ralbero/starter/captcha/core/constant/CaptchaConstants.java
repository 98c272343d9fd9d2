/*
 * Holds the base URL path of the captcha service and the storage key prefix under which the
 * business type of each captcha id is kept.
 */
package com.ralbero.starter.captcha.core.constant;

public abstract class CaptchaConstants {

    /** 服务基础路径 */
    public static final String APP_BASE_CONTEXT = "/captcha";


    public class CachePrefix {
        /**
         * 验证码BUSINESS类型信息缓存key前缀
         */
        public final static String CAPTCHA_CACHE_BUSINESS_CAPTCHA_TYPE_CACHE_KEY="BUSINESS:CAPTCHA:TYPE:";
    }
}
