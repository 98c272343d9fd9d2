/*
 * Service contract for a key-value store with expiry, built on the generic MyBatis-Plus service
 * for captcha entities.
 */
package com.ralbero.starter.captcha.storage.db.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ralbero.starter.captcha.storage.db.entity.CommonCaptchaStorage;

public interface ICommonCaptchaStorageService extends IService<CommonCaptchaStorage> {

    /**
     * 设置一个带过期时间的key-value存储
     */
    void set(String key, String val, long minute);

    /**
     * 判断 key 是否存在
     */
    boolean hasKey(String key);

    /**
     * 删除存储的值
     */
    void delete(String key);

    /**
     * 获取存储的值
     */
    Object get(String key);
}
