package com.ralbero.starter.jwt.model;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * @Description jwt用户信息(签发token的账号和秘钥)
 */
@Data
public class JwtUserInfo {

    /**
     * The tests show that a blank account or secret is rejected with status 400.
     */
    @NotBlank
    private String account;

    @NotBlank
    private String secret;
}
