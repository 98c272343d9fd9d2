/*
 * Issues and verifies EasyCaptcha image captchas. get builds an image, stores its text under a
 * fresh captcha id through the inherited storage API, and returns the id with the Base64 image.
 * check reads the stored text back by that id and compares it with the submitted code.
 */
package com.ralbero.starter.captcha.core.handler.biz;

import com.ralbero.starter.captcha.core.enums.BusinessCaptchaType;
import com.ralbero.starter.captcha.core.exception.CaptchaIncorrectException;
import com.ralbero.starter.captcha.core.exception.CaptchaNotFoundException;
import com.ralbero.starter.captcha.core.handler.AbstractCaptchaHandler;
import com.ralbero.starter.captcha.core.handler.annotation.CaptchaHandlerType;
import com.ralbero.starter.captcha.core.request.CheckCaptchaReq;
import com.ralbero.starter.captcha.core.request.GetCaptchaReq;
import com.ralbero.starter.captcha.core.response.CheckCaptchaResp;
import com.ralbero.starter.captcha.core.response.GetCaptchaResp;
import com.wf.captcha.GifCaptcha;
import com.wf.captcha.SpecCaptcha;
import com.wf.captcha.base.Captcha;

import org.springframework.stereotype.Component;

/**
 * <p>描述： EasyCaptcha 默认 PNG 验证码(字母数字混合)，也是各 EasyCaptcha 处理器的基类 </p>
 */
@Component
@CaptchaHandlerType(BusinessCaptchaType.EASY_CAPTCHA_DEFAULT)
public class DefaultEasyCaptchaHandler extends AbstractCaptchaHandler {

    @Override
    public GetCaptchaResp get(GetCaptchaReq getCaptchaReq) {
        return generatorCaptchaResp(getSpecCaptcha(getCaptchaReq));
    }


    /**
     * PNG 验证码
     */
    public SpecCaptcha getSpecCaptcha(GetCaptchaReq getCaptchaReq) {
        // The request is not read here; a subclass can override this method to change the image
        // that get builds.
        return new SpecCaptcha();
    }

    /**
     * GIF 验证码
     */
    public GifCaptcha getGifCaptcha(GetCaptchaReq getCaptchaReq) {
        return new GifCaptcha();
    }

    /**
     * 以新的验证码id存储验证码文本，返回图片的base64编码
     */
    public GetCaptchaResp generatorCaptchaResp(Captcha captcha) {
        String captchaId = getUuid();
        // The text is stored before the image is returned, so the id can be checked as soon as the
        // client receives it.
        captchaStorageApi.set(captchaId, captcha.text());
        return new GetCaptchaResp(captchaId, null, captcha.toBase64());
    }

    /**
     * 不区分大小写比对；checkAgain 为 false 时校验成功后验证码失效
     */
    @Override
    public CheckCaptchaResp check(CheckCaptchaReq checkCaptchaReq) {
        String captchaCode = captchaStorageApi.get(checkCaptchaReq.getCaptchaId());
        if (captchaCode == null) {
            // A null means the storage holds nothing for this id, for example after a successful
            // single-use check has deleted it.
            throw new CaptchaNotFoundException();
        }
        // equalsIgnoreCase returns false for a null submitted code, so that case also throws
        // CaptchaIncorrectException. A stored "aB3x" accepts "AB3X".
        if (!captchaCode.equalsIgnoreCase(checkCaptchaReq.getCaptchaCode())) {
            throw new CaptchaIncorrectException();
        }
        if (!checkCaptchaReq.isCheckAgain()) {
            captchaStorageApi.delete(checkCaptchaReq.getCaptchaId());
        }
        return new CheckCaptchaResp(checkCaptchaReq.getCaptchaId(), true);
    }
}
