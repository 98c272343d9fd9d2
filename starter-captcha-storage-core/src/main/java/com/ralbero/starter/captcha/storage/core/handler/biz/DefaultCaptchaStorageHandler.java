/*
 * Keeps captcha codes in a process-local concurrent map and is tagged as the DEFAULT storage,
 * which the storage router falls back to. Entries have no expiry and stay until deleted. Nothing
 * is shared between application instances.
 */
package com.ralbero.starter.captcha.storage.core.handler.biz;

import com.ralbero.starter.captcha.storage.core.api.CaptchaStorageApi;
import com.ralbero.starter.captcha.storage.core.enums.CaptchaStorageType;
import com.ralbero.starter.captcha.storage.core.handler.annotation.CaptchaStorageHandlerType;
import com.ralbero.starter.spring.utils.handler.AbstractHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

/**
 * <p>描述： 验证码存储默认实现(内存) </p>
 */
@Component
@CaptchaStorageHandlerType(CaptchaStorageType.DEFAULT)
public class DefaultCaptchaStorageHandler extends AbstractHandler implements CaptchaStorageApi {

    private final Map<String, String> storage = new ConcurrentHashMap<>();

    @Override
    public void set(String key, String value) {
        // ConcurrentHashMap rejects null keys and values, so a null key or value throws
        // NullPointerException.
        storage.put(key, value);
    }

    @Override
    public boolean exists(String key) {
        return storage.containsKey(key);
    }

    @Override
    public String get(String key) {
        return storage.get(key);
    }

    @Override
    public void delete(String key) {
        storage.remove(key);
    }
}
