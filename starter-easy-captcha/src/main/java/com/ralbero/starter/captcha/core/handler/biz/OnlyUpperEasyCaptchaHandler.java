/*
 * Produces a still, non-animated captcha image made only of uppercase letters. The inherited
 * getSpecCaptcha creates the captcha from the request, this override swaps the character type, and
 * the inherited generatorCaptchaResp builds the response.
 */
package com.ralbero.starter.captcha.core.handler.biz;

import com.ralbero.starter.captcha.core.enums.BusinessCaptchaType;
import com.ralbero.starter.captcha.core.handler.annotation.CaptchaHandlerType;
import com.ralbero.starter.captcha.core.request.GetCaptchaReq;
import com.ralbero.starter.captcha.core.response.GetCaptchaResp;
import com.wf.captcha.SpecCaptcha;
import com.wf.captcha.base.Captcha;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 验证码处理器
 */
@Component
@CaptchaHandlerType(BusinessCaptchaType.EASY_CAPTCHA_ONLY_UPPER)
public class OnlyUpperEasyCaptchaHandler extends DefaultEasyCaptchaHandler {
    private static final Logger log = LoggerFactory.getLogger(OnlyUpperEasyCaptchaHandler.class);

    @Override
    public GetCaptchaResp get(GetCaptchaReq getCaptchaReq) {
        SpecCaptcha captcha = getSpecCaptcha(getCaptchaReq);
        // Set before generatorCaptchaResp so the response uses uppercase letters only rather than
        // the type getSpecCaptcha left on the captcha.
        captcha.setCharType(Captcha.TYPE_ONLY_UPPER);
        return generatorCaptchaResp(captcha);
    }
}
