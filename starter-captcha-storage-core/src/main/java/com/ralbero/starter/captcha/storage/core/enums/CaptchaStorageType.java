/*
 * Names the captcha storage backends and maps each type code to its constant, so the configured
 * storage type can be resolved. Codes match the constant names exactly and are case-sensitive, so
 * "hazelcast" is found while "Hazelcast" yields null. The map is filled once, after the constants
 * exist.
 */
package com.ralbero.starter.captcha.storage.core.enums;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * <p>描述：验证码存储类型</p>
 */
public enum CaptchaStorageType {
    DEFAULT("DEFAULT", "默认内存存储"),
    hazelcast("hazelcast", "hazelcast存储");

    public static Map<String, CaptchaStorageType> captchaStorageTypeMap = Maps.newConcurrentMap();

    static {
        captchaStorageTypeMap.put(DEFAULT.getType(), DEFAULT);
        captchaStorageTypeMap.put(hazelcast.getType(), hazelcast);
    }

    CaptchaStorageType(String type, String remark) {
        this.type = type;
        this.remark = remark;
    }

    private String type;

    private String remark;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
