/*
 * Produces an animated GIF captcha made only of uppercase letters. The inherited getGifCaptcha
 * sets up the captcha from the request, this class swaps in the character type, and the inherited
 * generatorCaptchaResp packages it as the response.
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
 * Spring bean; the annotation binds it to the GIF uppercase-only BusinessCaptchaType.
 */
@Component
@CaptchaHandlerType(BusinessCaptchaType.EASY_CAPTCHA_GIF_ONLY_UPPER)
public class GifOnlyUpperEasyCaptchaHandler extends GifDefaultEasyCaptchaHandler{
    private static final Logger log = LoggerFactory.getLogger(GifOnlyUpperEasyCaptchaHandler.class);


    @Override
    public GetCaptchaResp get(GetCaptchaReq getCaptchaReq) {
        GifCaptcha captcha = getGifCaptcha(getCaptchaReq);
        // Set before generatorCaptchaResp so the response uses uppercase letters only rather than
        // the type getGifCaptcha left.
        captcha.setCharType(Captcha.TYPE_ONLY_UPPER);
        return generatorCaptchaResp(captcha);
    }
}
