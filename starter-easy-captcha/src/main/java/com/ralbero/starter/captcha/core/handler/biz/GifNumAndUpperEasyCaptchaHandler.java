/*
 * Produces an animated GIF captcha made of digits and uppercase letters. The inherited
 * getGifCaptcha builds the captcha from the request, this class only narrows the character set,
 * and the inherited generatorCaptchaResp turns the result into the response.
 */
package com.ralbero.starter.captcha.core.handler.biz;

import com.ralbero.starter.captcha.core.enums.BusinessCaptchaType;
import com.ralbero.starter.captcha.core.handler.annotation.CaptchaHandlerType;
import com.ralbero.starter.captcha.core.request.GetCaptchaReq;
import com.ralbero.starter.captcha.core.response.GetCaptchaResp;
import com.wf.captcha.GifCaptcha;
import com.wf.captcha.base.Captcha;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean; the annotation below marks the one BusinessCaptchaType this handler
 * serves.
 */
@Component
@CaptchaHandlerType(BusinessCaptchaType.EASY_CAPTCHA_GIF_NUM_AND_UPPER)
public class GifNumAndUpperEasyCaptchaHandler extends GifDefaultEasyCaptchaHandler{
    private static final Logger log = LoggerFactory.getLogger(GifNumAndUpperEasyCaptchaHandler.class);

    @Override
    public GetCaptchaResp get(GetCaptchaReq getCaptchaReq) {
        GifCaptcha captcha = getGifCaptcha(getCaptchaReq);
        // Set before generatorCaptchaResp runs, so the response uses this character set rather
        // than the type left by getGifCaptcha.
        captcha.setCharType(Captcha.TYPE_NUM_AND_UPPER);
        return generatorCaptchaResp(captcha);
    }
}
