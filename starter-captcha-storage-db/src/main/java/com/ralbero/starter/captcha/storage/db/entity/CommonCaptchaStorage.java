/*
 * Database entity for a stored captcha, holding its code and the time it expires, mapped to the
 * common_captcha_storage table, with column-name constants for building queries.
 */
package com.ralbero.starter.captcha.storage.db.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.ralbero.starter.mybatisplus.entity.BaseEntity;

import java.util.Date;

/**
 * @Description 存储验证码
 */
@TableName(value = "common_captcha_storage")
public class CommonCaptchaStorage extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private String captchaCode;
    private Date captchaExpirationDate;

    public String getCaptchaCode() {
        return captchaCode;
    }

    public Date getCaptchaExpirationDate() {
        return captchaExpirationDate;
    }

    public void setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
    }

    public void setCaptchaExpirationDate(Date captchaExpirationDate) {
        this.captchaExpirationDate = captchaExpirationDate;
    }

    /**
     * Column names as they appear in the table, for query conditions that need the database names
     * rather than the Java field names.
     */
    public static final String CAPTCHA_CODE = "captcha_code";
    public static final String CAPTCHA_EXPIRATION_DATE = "captcha_expiration_date";
}
