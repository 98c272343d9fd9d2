/*
 * Stores captcha codes as database rows whose primary key is the captcha key, each with an expiry,
 * and treats rows past that expiry as absent. Writes upsert by id and reads go through the
 * unexpired query. Delete removes the row by id whether it has expired or not.
 */
package com.ralbero.starter.captcha.storage.db.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ralbero.starter.captcha.storage.db.entity.CommonCaptchaStorage;
import com.ralbero.starter.captcha.storage.db.mapper.CommonCaptchaStorageMapper;
import com.ralbero.starter.captcha.storage.db.service.ICommonCaptchaStorageService;

import java.util.Date;

import org.springframework.stereotype.Service;

/**
 * <p>描述：数据库验证码存储，key 即记录 id，过期时间单位为分钟，过期的记录视为不存在</p>
 */
@Service
public class CommonCaptchaStorageServiceImpl extends ServiceImpl<CommonCaptchaStorageMapper, CommonCaptchaStorage> implements ICommonCaptchaStorageService {

    @Override
    public void set(String key, String val, long minute) {
        CommonCaptchaStorage storage = new CommonCaptchaStorage();
        storage.setId(key);
        storage.setCaptchaCode(val);
        // The minute argument is in minutes: 1 gives now + 60000 ms, and 0 gives an expiry equal
        // to now.
        storage.setCaptchaExpirationDate(new Date(System.currentTimeMillis() + minute * 60 * 1000));
        // saveOrUpdate updates the row when the id already exists and inserts it otherwise, so
        // setting a key again replaces its code and expiry.
        saveOrUpdate(storage);
    }

    @Override
    public boolean hasKey(String key) {
        return count(unexpired(key)) > 0;
    }

    @Override
    public void delete(String key) {
        removeById(key);
    }

    @Override
    public Object get(String key) {
        CommonCaptchaStorage storage = getOne(unexpired(key));
        return storage == null ? null : storage.getCaptchaCode();
    }

    private QueryWrapper<CommonCaptchaStorage> unexpired(String key) {
        return new QueryWrapper<CommonCaptchaStorage>().eq("id", key).gt(CommonCaptchaStorage.CAPTCHA_EXPIRATION_DATE, new Date());
    }
}
