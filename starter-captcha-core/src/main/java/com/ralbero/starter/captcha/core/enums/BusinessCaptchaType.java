/*
 * Enumerates every supported pairing of a captcha category with a captcha type. Each constant
 * holds both parts and a description joined from their remarks. The static map indexes the
 * constants by the category code followed by the type code, which is the same key CaptchaBizImpl
 * builds from configuration and request and then stores per captcha id. String lookups go through
 * the map, so a new pairing needs both a constant and a matching put.
 */
package com.ralbero.starter.captcha.core.enums;

import com.google.common.collect.Maps;

import java.util.Map;

public enum BusinessCaptchaType {
    /**
     * Each description is the category remark followed directly by the type remark, with no
     * separator, while the map keys use getCategoryType and getType instead.
     */
    KAPTCHA_CHAR(CaptchaCategoryType.KAPTCHA,CaptchaType.CHAR,CaptchaCategoryType.KAPTCHA.getRemark()+CaptchaType.CHAR.getRemark()),
    KAPTCHA_MATH_EXPRESSION(CaptchaCategoryType.KAPTCHA,CaptchaType.MATH_EXPRESSION,CaptchaCategoryType.KAPTCHA.getRemark()+CaptchaType.MATH_EXPRESSION.getRemark()),
    EASY_CAPTCHA_DEFAULT(CaptchaCategoryType.EASY_CAPTCHA,CaptchaType.DEFAULT,CaptchaCategoryType.EASY_CAPTCHA.getRemark()+CaptchaType.DEFAULT.getRemark()),
    EASY_CAPTCHA_ONLY_NUMBER(CaptchaCategoryType.EASY_CAPTCHA,CaptchaType.ONLY_NUMBER,CaptchaCategoryType.EASY_CAPTCHA.getRemark()+CaptchaType.ONLY_NUMBER.getRemark()),
    EASY_CAPTCHA_ONLY_CHAR(CaptchaCategoryType.EASY_CAPTCHA,CaptchaType.ONLY_CHAR,CaptchaCategoryType.EASY_CAPTCHA.getRemark()+CaptchaType.ONLY_CHAR.getRemark()),
    EASY_CAPTCHA_ONLY_UPPER(CaptchaCategoryType.EASY_CAPTCHA,CaptchaType.ONLY_UPPER,CaptchaCategoryType.EASY_CAPTCHA.getRemark()+CaptchaType.ONLY_UPPER.getRemark()),
    EASY_CAPTCHA_NUM_AND_UPPER(CaptchaCategoryType.EASY_CAPTCHA,CaptchaType.NUM_AND_UPPER,CaptchaCategoryType.EASY_CAPTCHA.getRemark()+CaptchaType.NUM_AND_UPPER.getRemark()),
    EASY_CAPTCHA_GIF_DEFAULT(CaptchaCategoryType.EASY_CAPTCHA,CaptchaType.GIF_DEFAULT,CaptchaCategoryType.EASY_CAPTCHA.getRemark()+CaptchaType.GIF_DEFAULT.getRemark()),
    EASY_CAPTCHA_GIF_ONLY_NUMBER(CaptchaCategoryType.EASY_CAPTCHA,CaptchaType.GIF_ONLY_NUMBER,CaptchaCategoryType.EASY_CAPTCHA.getRemark()+CaptchaType.GIF_ONLY_NUMBER.getRemark()),
    EASY_CAPTCHA_GIF_ONLY_CHAR(CaptchaCategoryType.EASY_CAPTCHA,CaptchaType.GIF_ONLY_CHAR,CaptchaCategoryType.EASY_CAPTCHA.getRemark()+CaptchaType.GIF_ONLY_CHAR.getRemark()),
    EASY_CAPTCHA_GIF_ONLY_UPPER(CaptchaCategoryType.EASY_CAPTCHA,CaptchaType.GIF_ONLY_UPPER,CaptchaCategoryType.EASY_CAPTCHA.getRemark()+CaptchaType.GIF_ONLY_UPPER.getRemark()),
    EASY_CAPTCHA_GIF_NUM_AND_UPPER(CaptchaCategoryType.EASY_CAPTCHA,CaptchaType.GIF_NUM_AND_UPPER,CaptchaCategoryType.EASY_CAPTCHA.getRemark()+CaptchaType.GIF_NUM_AND_UPPER.getRemark()),
    EASY_CAPTCHA_CHINESE(CaptchaCategoryType.EASY_CAPTCHA,CaptchaType.CHINESE,CaptchaCategoryType.EASY_CAPTCHA.getRemark()+CaptchaType.CHINESE.getRemark()),
    EASY_CAPTCHA_GIF_CHINESE(CaptchaCategoryType.EASY_CAPTCHA,CaptchaType.GIF_CHINESE,CaptchaCategoryType.EASY_CAPTCHA.getRemark()+CaptchaType.GIF_CHINESE.getRemark()),
    EASY_CAPTCHA_ARITHMETIC(CaptchaCategoryType.EASY_CAPTCHA,CaptchaType.ARITHMETIC,CaptchaCategoryType.EASY_CAPTCHA.getRemark()+CaptchaType.ARITHMETIC.getRemark()),
    /**
     * The slider category pairs only with the block puzzle and click word types, so any other
     * slider combination has neither a constant nor a key.
     */
    SLIDER_BLOCK_PUZZLE(CaptchaCategoryType.SLIDER,CaptchaType.BLOCK_PUZZLE,CaptchaCategoryType.SLIDER.getRemark()+CaptchaType.BLOCK_PUZZLE.getRemark()),
    SLIDER_CLICK_WORD(CaptchaCategoryType.SLIDER,CaptchaType.CLICK_WORD,CaptchaCategoryType.SLIDER.getRemark()+CaptchaType.CLICK_WORD.getRemark());


    /**
     * Public, static and non-final. It is built as a Guava concurrent map, so reads from request
     * threads need no external lock.
     */
    public static Map<String,BusinessCaptchaType> businessCaptchaTypeMap;

    static {
        // Enum constants are created before this static block runs, which lets every put below
        // refer to them. Because keys are joined codes, two pairings whose codes join to the same
        // string would overwrite one another.
        businessCaptchaTypeMap= Maps.newConcurrentMap();
        // The key is the category code directly followed by the type code. The 17 puts mirror the
        // 17 constants one to one.
        businessCaptchaTypeMap.put(CaptchaCategoryType.KAPTCHA.getCategoryType()+CaptchaType.CHAR.getType(),BusinessCaptchaType.KAPTCHA_CHAR);
        businessCaptchaTypeMap.put(CaptchaCategoryType.KAPTCHA.getCategoryType()+CaptchaType.MATH_EXPRESSION.getType(),BusinessCaptchaType.KAPTCHA_MATH_EXPRESSION);
        businessCaptchaTypeMap.put(CaptchaCategoryType.EASY_CAPTCHA.getCategoryType()+CaptchaType.DEFAULT.getType(),BusinessCaptchaType.EASY_CAPTCHA_DEFAULT);
        businessCaptchaTypeMap.put(CaptchaCategoryType.EASY_CAPTCHA.getCategoryType()+CaptchaType.ONLY_NUMBER.getType(),BusinessCaptchaType.EASY_CAPTCHA_ONLY_NUMBER);
        businessCaptchaTypeMap.put(CaptchaCategoryType.EASY_CAPTCHA.getCategoryType()+CaptchaType.ONLY_CHAR.getType(),BusinessCaptchaType.EASY_CAPTCHA_ONLY_CHAR);
        businessCaptchaTypeMap.put(CaptchaCategoryType.EASY_CAPTCHA.getCategoryType()+CaptchaType.ONLY_UPPER.getType(),BusinessCaptchaType.EASY_CAPTCHA_ONLY_UPPER);
        businessCaptchaTypeMap.put(CaptchaCategoryType.EASY_CAPTCHA.getCategoryType()+CaptchaType.NUM_AND_UPPER.getType(),BusinessCaptchaType.EASY_CAPTCHA_NUM_AND_UPPER);
        businessCaptchaTypeMap.put(CaptchaCategoryType.EASY_CAPTCHA.getCategoryType()+CaptchaType.GIF_DEFAULT.getType(),BusinessCaptchaType.EASY_CAPTCHA_GIF_DEFAULT);
        businessCaptchaTypeMap.put(CaptchaCategoryType.EASY_CAPTCHA.getCategoryType()+CaptchaType.GIF_ONLY_NUMBER.getType(),BusinessCaptchaType.EASY_CAPTCHA_GIF_ONLY_NUMBER);
        businessCaptchaTypeMap.put(CaptchaCategoryType.EASY_CAPTCHA.getCategoryType()+CaptchaType.GIF_ONLY_CHAR.getType(),BusinessCaptchaType.EASY_CAPTCHA_GIF_ONLY_CHAR);
        businessCaptchaTypeMap.put(CaptchaCategoryType.EASY_CAPTCHA.getCategoryType()+CaptchaType.GIF_ONLY_UPPER.getType(),BusinessCaptchaType.EASY_CAPTCHA_GIF_ONLY_UPPER);
        businessCaptchaTypeMap.put(CaptchaCategoryType.EASY_CAPTCHA.getCategoryType()+CaptchaType.GIF_NUM_AND_UPPER.getType(),BusinessCaptchaType.EASY_CAPTCHA_GIF_NUM_AND_UPPER);
        businessCaptchaTypeMap.put(CaptchaCategoryType.EASY_CAPTCHA.getCategoryType()+CaptchaType.CHINESE.getType(),BusinessCaptchaType.EASY_CAPTCHA_CHINESE);
        businessCaptchaTypeMap.put(CaptchaCategoryType.EASY_CAPTCHA.getCategoryType()+CaptchaType.GIF_CHINESE.getType(),BusinessCaptchaType.EASY_CAPTCHA_GIF_CHINESE);
        businessCaptchaTypeMap.put(CaptchaCategoryType.EASY_CAPTCHA.getCategoryType()+CaptchaType.ARITHMETIC.getType(),BusinessCaptchaType.EASY_CAPTCHA_ARITHMETIC);
        businessCaptchaTypeMap.put(CaptchaCategoryType.SLIDER.getCategoryType()+CaptchaType.BLOCK_PUZZLE.getType(),BusinessCaptchaType.SLIDER_BLOCK_PUZZLE);
        businessCaptchaTypeMap.put(CaptchaCategoryType.SLIDER.getCategoryType()+CaptchaType.CLICK_WORD.getType(),BusinessCaptchaType.SLIDER_CLICK_WORD);
    }

    /**
     * These three fields are set once per constant by the three-argument constructor.
     */
    private CaptchaCategoryType captchaCategoryType;

    private CaptchaType captchaType;

    private String description;

    public CaptchaCategoryType getCaptchaCategoryType() {
        return captchaCategoryType;
    }

    /**
     * Enum constants are single shared instances, so a setter changes the value every caller sees
     * for that constant, including the instance held in the map.
     */
    public void setCaptchaCategoryType(CaptchaCategoryType captchaCategoryType) {
        this.captchaCategoryType = captchaCategoryType;
    }

    public CaptchaType getCaptchaType() {
        return captchaType;
    }

    public void setCaptchaType(CaptchaType captchaType) {
        this.captchaType = captchaType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Leaves all three fields null, so a constant created this way would return null from each
     * getter.
     */
    BusinessCaptchaType(){

    }

    /**
     * Used by every declared constant.
     */
    BusinessCaptchaType(final CaptchaCategoryType captchaCategoryType, final CaptchaType captchaType, final String description){
        this.captchaCategoryType=captchaCategoryType;
        this.captchaType=captchaType;
        this.description=description;
    }
}
