package com.ralbero.starter.captcha.core.request;

import java.io.Serializable;

import lombok.Data;

/**
 *
 * JAVA通用验证码
 *
 *
 */
@Data
public class GetCaptchaExtReq implements Serializable {

}
