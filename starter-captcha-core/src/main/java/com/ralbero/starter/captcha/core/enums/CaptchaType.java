/*
 * Lists the captcha types and adds captchaTypeMap, which resolves a code string to its constant.
 * Each type has a code equal to its constant name and a human-readable remark. Java runs the
 * static block only after every constant has been constructed, so getType() is already set when
 * each entry is keyed.
 */
package com.ralbero.starter.captcha.core.enums;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * <p>描述：验证码类型</p>
 */
public enum CaptchaType {
    CHAR("CHAR", "字符验证码"),
    MATH_EXPRESSION("MATH_EXPRESSION", "算术表达式验证码"),
    DEFAULT("DEFAULT", "默认验证码"),
    ONLY_NUMBER("ONLY_NUMBER", "纯数字验证码"),
    ONLY_CHAR("ONLY_CHAR", "纯字母验证码"),
    ONLY_UPPER("ONLY_UPPER", "纯大写字母验证码"),
    NUM_AND_UPPER("NUM_AND_UPPER", "数字大写字母验证码"),
    GIF_DEFAULT("GIF_DEFAULT", "GIF默认验证码"),
    GIF_ONLY_NUMBER("GIF_ONLY_NUMBER", "GIF纯数字验证码"),
    GIF_ONLY_CHAR("GIF_ONLY_CHAR", "GIF纯字母验证码"),
    GIF_ONLY_UPPER("GIF_ONLY_UPPER", "GIF纯大写字母验证码"),
    GIF_NUM_AND_UPPER("GIF_NUM_AND_UPPER", "GIF数字大写字母验证码"),
    CHINESE("CHINESE", "中文验证码"),
    GIF_CHINESE("GIF_CHINESE", "GIF中文验证码"),
    ARITHMETIC("ARITHMETIC", "算术验证码"),
    BLOCK_PUZZLE("BLOCK_PUZZLE", "滑块拼图验证码"),
    CLICK_WORD("CLICK_WORD", "文字点选验证码");

    /**
     * Lookups are exact and case-sensitive: "GIF_CHINESE" returns GIF_CHINESE, but "gif_chinese"
     * or any unlisted code returns null, so callers must handle the null.
     */
    public static Map<String, CaptchaType> captchaTypeMap = Maps.newConcurrentMap();

    static {
        // Each constant needs its own put here; a constant added above without one is never found
        // through the map.
        captchaTypeMap.put(CHAR.getType(), CHAR);
        captchaTypeMap.put(MATH_EXPRESSION.getType(), MATH_EXPRESSION);
        captchaTypeMap.put(DEFAULT.getType(), DEFAULT);
        captchaTypeMap.put(ONLY_NUMBER.getType(), ONLY_NUMBER);
        captchaTypeMap.put(ONLY_CHAR.getType(), ONLY_CHAR);
        captchaTypeMap.put(ONLY_UPPER.getType(), ONLY_UPPER);
        captchaTypeMap.put(NUM_AND_UPPER.getType(), NUM_AND_UPPER);
        captchaTypeMap.put(GIF_DEFAULT.getType(), GIF_DEFAULT);
        captchaTypeMap.put(GIF_ONLY_NUMBER.getType(), GIF_ONLY_NUMBER);
        captchaTypeMap.put(GIF_ONLY_CHAR.getType(), GIF_ONLY_CHAR);
        captchaTypeMap.put(GIF_ONLY_UPPER.getType(), GIF_ONLY_UPPER);
        captchaTypeMap.put(GIF_NUM_AND_UPPER.getType(), GIF_NUM_AND_UPPER);
        captchaTypeMap.put(CHINESE.getType(), CHINESE);
        captchaTypeMap.put(GIF_CHINESE.getType(), GIF_CHINESE);
        captchaTypeMap.put(ARITHMETIC.getType(), ARITHMETIC);
        captchaTypeMap.put(BLOCK_PUZZLE.getType(), BLOCK_PUZZLE);
        captchaTypeMap.put(CLICK_WORD.getType(), CLICK_WORD);
    }

    CaptchaType(String type, String remark) {
        this.type = type;
        this.remark = remark;
    }

    private String type;

    private String remark;

    public String getType() {
        return type;
    }

    /**
     * The map keeps the keys read when the class was initialized, so changing type here does not
     * re-key captchaTypeMap.
     */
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
