/*
 * Contract for the two captcha operations: get issues a captcha of a requested type, and check
 * validates an answer against a captcha id, both wrapped in BaseResponse.
 */
package com.ralbero.starter.captcha.core.api;

import com.ralbero.global.common.response.BaseResponse;
import com.ralbero.starter.captcha.core.request.CheckCaptchaReq;
import com.ralbero.starter.captcha.core.request.GetCaptchaReq;
import com.ralbero.starter.captcha.core.response.CheckCaptchaResp;
import com.ralbero.starter.captcha.core.response.GetCaptchaResp;

public interface CaptchaApi {

    BaseResponse<GetCaptchaResp> get(GetCaptchaReq getCaptchaReq);

    BaseResponse<CheckCaptchaResp> check(CheckCaptchaReq checkCaptchaReq);
}
