/*
 * Defines the captcha categories and a lookup from each category code to its constant. The static
 * block fills the map once, after the constants exist. Lookups are exact and case-sensitive, so
 * "KAPTCHA" returns KAPTCHA while "kaptcha" returns null. A new constant needs its own put, or it
 * cannot be found.
 */
package com.ralbero.starter.captcha.core.enums;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * <p>描述：验证码分类</p>
 */
public enum CaptchaCategoryType {
    KAPTCHA("KAPTCHA", "Kaptcha"),
    EASY_CAPTCHA("EASY_CAPTCHA", "EasyCaptcha"),
    SLIDER("SLIDER", "滑块");

    public static Map<String, CaptchaCategoryType> captchaCategoryTypeMap = Maps.newConcurrentMap();

    static {
        captchaCategoryTypeMap.put(KAPTCHA.getCategoryType(), KAPTCHA);
        captchaCategoryTypeMap.put(EASY_CAPTCHA.getCategoryType(), EASY_CAPTCHA);
        captchaCategoryTypeMap.put(SLIDER.getCategoryType(), SLIDER);
    }

    CaptchaCategoryType(String categoryType, String remark) {
        this.categoryType = categoryType;
        this.remark = remark;
    }

    private String categoryType;

    private String remark;

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
