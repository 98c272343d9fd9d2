/*
 * Combines MyBatis-Plus service CRUD for CaptchaStorage with key-value operations: storing a value
 * under a key with a timeout, checking, deleting and reading it.
 */
package com.ralbero.starter.captcha.storage.db.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ralbero.starter.captcha.storage.db.entity.CaptchaStorage;

public interface ICaptchaStorageService extends IService<CaptchaStorage> {
    /**
     * 存
     */
    void set(String key, String value, long timeout);

    /**
     * 是否存在key
     */
    boolean hasKey(String key);

    /**
     * 删除
     */
    void delete(String key);

    /**
     * 获取
     */
    Object get(String key);
}
