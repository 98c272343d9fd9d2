/*
 * Request data for verifying a captcha by id and submitted code, with optional extension data.
 */
package com.ralbero.starter.captcha.core.request;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 *
 * JAVA通用验证码
 *
 *
 */
@Data
public class CheckCaptchaReq implements Serializable {

    /**
     * 验证码id
     */
    @NotNull
    private String captchaId;

    /**
     * 验证码
     */
    @NotNull
    private String captchaCode;

    /**
     * 验证后是否仍可再次校验(为 false 时校验成功后失效)
     */
    @NotNull
    private boolean checkAgain = false;

    /**
     * 第三方扩展请求
     */
    private CheckCaptchaExtReq checkCaptchaExtReq;

    /**
     * Leaves checkAgain false and the extension null; because this constructor exists, Lombok
     * generates no no-argument one.
     */
    public CheckCaptchaReq(String captchaId, String captchaCode) {
        this.captchaId = captchaId;
        this.captchaCode = captchaCode;
    }

}
