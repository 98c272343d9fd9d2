/*
 * Serializable payload returned when a captcha is issued: its id, the original and the rendered
 * image as Base64 strings, and optional extension data, with Lombok-generated accessors and
 * constructors.
 */
package com.ralbero.starter.captcha.core.response;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 获取验证码响应对象
 *
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class GetCaptchaResp implements Serializable {

    /** 验证码标识ID */
    private String captchaId;

    /** 原始验证码图片base64编码 */
    private String originalImageBase64;

    /** 验证码图片base64编码 */
    private String imageBase64;

    /** 拓展属性 */
    private GetCaptchaExtResp getCaptchaExtResp;

    /**
     * Three-argument form leaves the extension field null.
     */
    public GetCaptchaResp(String captchaId, String originalImageBase64, String imageBase64) {
        this.captchaId = captchaId;
        this.originalImageBase64 = originalImageBase64;
        this.imageBase64 = imageBase64;
    }
}
