/*
 * Stores captcha codes as database rows keyed by captcha id, each with an expiry time, and treats
 * rows past that time as absent. Reads filter through the unexpired query. Expired rows stay in
 * the table until the key is set again or deleted.
 */
package com.ralbero.starter.captcha.storage.db.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ralbero.starter.captcha.storage.db.entity.CaptchaStorage;
import com.ralbero.starter.captcha.storage.db.mapper.CaptchaStorageMapper;
import com.ralbero.starter.captcha.storage.db.service.ICaptchaStorageService;

import java.util.Date;

import org.springframework.stereotype.Service;

/**
 * <p>描述：数据库验证码存储，key 即 captcha_id，过期时间单位为分钟，过期的记录视为不存在</p>
 */
@Service
public class CaptchaStorageServiceImpl extends ServiceImpl<CaptchaStorageMapper, CaptchaStorage> implements ICaptchaStorageService {

    @Override
    public void set(String key, String value, long timeout) {
        // Deleting first keeps at most one row per captcha id, which lets get use getOne.
        delete(key);
        CaptchaStorage storage = new CaptchaStorage();
        storage.setCaptchaId(key);
        storage.setCaptchaCode(value);
        // The timeout is in minutes: 5 gives now + 300000 ms, while 0 gives an expiry equal to
        // now, so later reads already see the row as absent.
        storage.setCaptchaExpirationDate(new Date(System.currentTimeMillis() + timeout * 60 * 1000));
        save(storage);
    }

    @Override
    public boolean hasKey(String key) {
        return count(unexpired(key)) > 0;
    }

    @Override
    public void delete(String key) {
        remove(new QueryWrapper<CaptchaStorage>().eq(CaptchaStorage.CAPTCHA_ID, key));
    }

    @Override
    public Object get(String key) {
        CaptchaStorage storage = getOne(unexpired(key));
        return storage == null ? null : storage.getCaptchaCode();
    }

    private QueryWrapper<CaptchaStorage> unexpired(String key) {
        return new QueryWrapper<CaptchaStorage>().eq(CaptchaStorage.CAPTCHA_ID, key).gt(CaptchaStorage.CAPTCHA_EXPIRATION_DATE, new Date());
    }
}
