/*
 * Routes every storage call to the handler registered for the configured storage type. Each
 * operation re-reads the type from the properties and asks the handler context for the matching
 * instance. So set, exists, get and delete for the same key all go through one handler, as long as
 * the configuration is unchanged.
 */
package com.ralbero.starter.captcha.storage.core.biz.impl;

import com.ralbero.starter.captcha.storage.core.api.CaptchaStorageApi;
import com.ralbero.starter.captcha.storage.core.enums.CaptchaStorageType;
import com.ralbero.starter.captcha.storage.core.handler.CaptchaStorageHandlerContext;
import com.ralbero.starter.captcha.storage.core.properties.CaptchaStorageProperties;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * <p>描述： 验证码存储，按配置的存储类型交给对应处理器 </p>
 */
@Component
public class CaptchaStorageBizImpl implements CaptchaStorageApi {

    @Resource
    CaptchaStorageHandlerContext captchaStorageHandlerContext;

    @Resource
    CaptchaStorageProperties captchaStorageProperties;

    @Override
    public void set(String key, String value) {
        getCaptchaStorageHandler().set(key, value);
    }

    @Override
    public boolean exists(String key) {
        return getCaptchaStorageHandler().exists(key);
    }

    @Override
    public String get(String key) {
        return getCaptchaStorageHandler().get(key);
    }

    @Override
    public void delete(String key) {
        getCaptchaStorageHandler().delete(key);
    }

    private CaptchaStorageApi getCaptchaStorageHandler() {
        // The instance returned must implement CaptchaStorageApi, otherwise this cast throws
        // ClassCastException.
        return (CaptchaStorageApi) captchaStorageHandlerContext.getInstance(getCaptchaStorageType());
    }

    private CaptchaStorageType getCaptchaStorageType() {
        // Matching is case-sensitive: "hazelcast" selects hazelcast, while "HAZELCAST" has no map
        // entry and ends up as DEFAULT.
        String type = captchaStorageProperties.getType();
        // Starting from DEFAULT means this method never returns null.
        CaptchaStorageType captchaStorageType = CaptchaStorageType.DEFAULT;
        // A blank or unknown configured type falls back to DEFAULT.
        if (StringUtils.hasLength(type) && !Objects.isNull(CaptchaStorageType.captchaStorageTypeMap.get(type))) {
            captchaStorageType = CaptchaStorageType.captchaStorageTypeMap.get(type);
        }
        return captchaStorageType;
    }
}
