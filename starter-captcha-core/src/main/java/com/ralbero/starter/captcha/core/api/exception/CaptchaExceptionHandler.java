/*
 * Turns captcha exceptions thrown from any controller into error BaseResponse bodies. Each
 * exception is logged with its stack trace, and its subtype is mapped to one CaptchaRespCode code
 * and message.
 */
package com.ralbero.starter.captcha.core.api.exception;

import com.ralbero.global.common.response.BaseResponse;
import com.ralbero.starter.captcha.core.enums.CaptchaRespCode;
import com.ralbero.starter.captcha.core.exception.CaptchaException;
import com.ralbero.starter.captcha.core.exception.CaptchaIncorrectException;
import com.ralbero.starter.captcha.core.exception.CaptchaNotFoundException;
import com.ralbero.starter.captcha.core.exception.CaptchaTimeoutException;

import lombok.extern.slf4j.Slf4j;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@Slf4j
@RestControllerAdvice
public class CaptchaExceptionHandler {


    @ExceptionHandler(CaptchaException.class)
    public BaseResponse handleCaptchaException(CaptchaException captchaException){
        log.error("验证码异常",captchaException);
        // Subtypes are tested in the order incorrect, not found, timeout, and each branch returns
        // the matching code and message pair.
        if(captchaException instanceof CaptchaIncorrectException){
            return BaseResponse.error(CaptchaRespCode.INCORRECT.getResultCode(),CaptchaRespCode.INCORRECT.getResultMsg());
        }else if(captchaException instanceof CaptchaNotFoundException){
            return BaseResponse.error(CaptchaRespCode.NOT_FOUND.getResultCode(),CaptchaRespCode.NOT_FOUND.getResultMsg());
        }else if(captchaException instanceof CaptchaTimeoutException){
            return BaseResponse.error(CaptchaRespCode.EXPIRE.getResultCode(),CaptchaRespCode.EXPIRE.getResultMsg());
        }
        // Any other CaptchaException subtype falls through to the render-fail code, so a new
        // subtype without its own branch is reported as a render failure.
        return BaseResponse.error(CaptchaRespCode.RENDER_FAIL.getResultCode(),CaptchaRespCode.RENDER_FAIL.getResultMsg());
    }
}
