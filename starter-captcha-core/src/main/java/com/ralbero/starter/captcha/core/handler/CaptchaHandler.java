package com.ralbero.starter.captcha.core.handler;

import com.ralbero.starter.captcha.core.request.CheckCaptchaReq;
import com.ralbero.starter.captcha.core.request.GetCaptchaReq;
import com.ralbero.starter.captcha.core.response.CheckCaptchaResp;
import com.ralbero.starter.captcha.core.response.GetCaptchaResp;

/**
 *
 * JAVA通用验证码
 *
 *
 */
public interface CaptchaHandler {


    /**
     * 获取验证码
     *
     * @param getCaptchaReq 获取验证请求
     * @return {@link GetCaptchaResp}
     */
    GetCaptchaResp get(GetCaptchaReq getCaptchaReq);


    /**
     * 检测验证码
     *
     * @param checkCaptchaReq 检测验证参数
     * @return {@link CheckCaptchaResp}
     */
    CheckCaptchaResp check(CheckCaptchaReq checkCaptchaReq);

}
