/*
 * Produces a still, non-animated captcha image made only of digits. The request goes through the
 * inherited getSpecCaptcha, the character type is narrowed to numbers, and the inherited
 * generatorCaptchaResp returns the response.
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
 * Spring bean tied by its annotation to the digits-only BusinessCaptchaType.
 */
@Component
@CaptchaHandlerType(BusinessCaptchaType.EASY_CAPTCHA_ONLY_NUMBER)
public class OnlyNumberEasyCaptchaHandler extends DefaultEasyCaptchaHandler {
    private static final Logger log = LoggerFactory.getLogger(OnlyNumberEasyCaptchaHandler.class);

    @Override
    public GetCaptchaResp get(GetCaptchaReq getCaptchaReq) {
        SpecCaptcha captcha = getSpecCaptcha(getCaptchaReq);
        // Done before generatorCaptchaResp so the response is built from digits only instead of
        // the type getSpecCaptcha left.
        captcha.setCharType(Captcha.TYPE_ONLY_NUMBER);
        return generatorCaptchaResp(captcha);
    }
}
