/*
 * Unchecked base exception for captcha failures, optionally wrapping an underlying cause.
 */
package com.ralbero.starter.captcha.core.exception;

/**
 *
 * JAVA通用验证码
 *
 *
 */
public class CaptchaException extends RuntimeException {


    public CaptchaException() {
    }

    public CaptchaException(final Throwable cause) {
        super(cause);
    }
}
