package com.ralbero.starter.captcha.core.response;

import java.io.Serializable;

import lombok.Data;

/**
 * 校验验证码响应拓展对象
 *
 */
@Data
public class CheckCaptchaExtResp implements Serializable {

}
