package com.ralbero.starter.captcha.core.handler.biz;

import com.ralbero.starter.captcha.core.enums.BusinessCaptchaType;
import com.ralbero.starter.captcha.core.handler.annotation.CaptchaHandlerType;
import com.ralbero.starter.captcha.core.request.GetCaptchaReq;
import com.ralbero.starter.captcha.core.response.GetCaptchaResp;

import org.springframework.stereotype.Component;

/**
 * <p>描述： EasyCaptcha 默认 GIF 验证码(字母数字混合) </p>
 */
@Component
@CaptchaHandlerType(BusinessCaptchaType.EASY_CAPTCHA_GIF_DEFAULT)
public class GifDefaultEasyCaptchaHandler extends DefaultEasyCaptchaHandler {

    /**
     * Only the image kind changes. The text is stored and checked by the inherited methods,
     * exactly as for PNG.
     */
    @Override
    public GetCaptchaResp get(GetCaptchaReq getCaptchaReq) {
        return generatorCaptchaResp(getGifCaptcha(getCaptchaReq));
    }
}
