/*
 * Maps a row of the common_captcha_storage table for MyBatis-Plus, adding a captcha id, its code
 * and an expiration date to the inherited Long id; the string constants hold the matching column
 * names.
 */
package com.ralbero.starter.captcha.storage.db.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.ralbero.starter.mybatisplus.entity.LongIdBaseEntity;

import java.util.Date;

/**
 * 验证码存储实体类
 */
@TableName("common_captcha_storage")
public class CaptchaStorage extends LongIdBaseEntity {

    private static final long serialVersionUID = 1L;

    private String captchaId;

    private String captchaCode;

    private Date captchaExpirationDate;

    /**
     * Each constant is the snake_case form of a field, as in captchaId to captcha_id, matching
     * MyBatis-Plus's default column naming.
     */
    public static final String CAPTCHA_ID = "captcha_id";

    public static final String CAPTCHA_CODE = "captcha_code";

    public static final String CAPTCHA_EXPIRATION_DATE = "captcha_expiration_date";

    public String getCaptchaId() {
        return captchaId;
    }

    public String getCaptchaCode() {
        return captchaCode;
    }

    public Date getCaptchaExpirationDate() {
        return captchaExpirationDate;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public void setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
    }

    public void setCaptchaExpirationDate(Date captchaExpirationDate) {
        this.captchaExpirationDate = captchaExpirationDate;
    }
}
