/*
 * Business-layer contract that inherits the get and check operations of CaptchaApi and adds a
 * verification operation taking the same check request.
 */
package com.ralbero.starter.captcha.core.biz;

import com.ralbero.global.common.response.BaseResponse;
import com.ralbero.starter.captcha.core.api.CaptchaApi;
import com.ralbero.starter.captcha.core.request.CheckCaptchaReq;
import com.ralbero.starter.captcha.core.response.CheckCaptchaResp;

public interface CaptchaBiz extends CaptchaApi {

    BaseResponse<CheckCaptchaResp> verification(CheckCaptchaReq checkCaptchaReq);
}
