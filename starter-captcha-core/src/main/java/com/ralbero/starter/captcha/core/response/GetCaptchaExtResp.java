package com.ralbero.starter.captcha.core.response;

import java.io.Serializable;

import lombok.Data;

/**
 * 获取验证码响应拓展对象
 *
 */
@Data
public class GetCaptchaExtResp implements Serializable {

}
