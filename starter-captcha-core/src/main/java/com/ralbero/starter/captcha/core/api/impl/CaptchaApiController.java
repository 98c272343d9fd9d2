/*
 * Exposes the captcha operations over HTTP under the /captcha base path. Each request is forwarded
 * unchanged to the CaptchaBiz bean, and its BaseResponse is returned as the body.
 */
package com.ralbero.starter.captcha.core.api.impl;

import com.ralbero.global.common.response.BaseResponse;
import com.ralbero.starter.captcha.core.api.CaptchaApi;
import com.ralbero.starter.captcha.core.biz.CaptchaBiz;
import com.ralbero.starter.captcha.core.constant.CaptchaConstants;
import com.ralbero.starter.captcha.core.request.CheckCaptchaReq;
import com.ralbero.starter.captcha.core.request.GetCaptchaReq;
import com.ralbero.starter.captcha.core.response.CheckCaptchaResp;
import com.ralbero.starter.captcha.core.response.GetCaptchaResp;

import javax.annotation.Resource;
import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping(CaptchaConstants.APP_BASE_CONTEXT)
public class CaptchaApiController implements CaptchaApi {

    @Resource
    CaptchaBiz captchaBiz;

    @RequestMapping(value = "/get",method = {RequestMethod.GET,RequestMethod.POST})
    @Override
    public BaseResponse<GetCaptchaResp> get(GetCaptchaReq getCaptchaReq) {
        return captchaBiz.get(getCaptchaReq);
    }

    @PostMapping("/check")
    @Override
    public BaseResponse<CheckCaptchaResp> check(@Valid @RequestBody CheckCaptchaReq checkCaptchaReq) {
        return captchaBiz.check(checkCaptchaReq);
    }
}
