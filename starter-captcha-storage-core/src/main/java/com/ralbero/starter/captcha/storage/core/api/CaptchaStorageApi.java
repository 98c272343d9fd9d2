package com.ralbero.starter.captcha.storage.core.api;

/**
 * <p>描述： 验证码存储接口 </p>
 */
public interface CaptchaStorageApi {

    /**
     * 存储
     */
    void set(String key, String value);

    /**
     * 是否存在
     */
    boolean exists(String key);

    /**
     * 获取
     */
    String get(String key);

    /**
     * 删除
     */
    void delete(String key);
}
