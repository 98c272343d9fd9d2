/*
 * Unchecked captcha exception subtype, with only a no-argument constructor and no cause.
 */
package com.ralbero.starter.captcha.core.exception;

public class CaptchaIncorrectException extends CaptchaException {

}
