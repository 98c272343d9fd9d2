/*
 * Serializable result of a captcha check: the captcha id, a pass/fail flag and optional extension
 * data, with Lombok-generated accessors and constructors.
 */
package com.ralbero.starter.captcha.core.response;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 校验验证码响应对象
 *
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CheckCaptchaResp implements Serializable {

    /** 验证码标识ID */
    @NotNull
    private String captchaId;

    /** 校验标志 */
    @NotNull
    private boolean checkFlag;

    /** 拓展属性 */
    private CheckCaptchaExtResp checkCaptchaExtResp;

    /**
     * Two-argument form for callers with no extra data; it leaves the extension field null.
     */
    public CheckCaptchaResp(String captchaId, boolean checkFlag) {
        this.captchaId = captchaId;
        this.checkFlag = checkFlag;
    }
}
