package com.ralbero.starter.jwt.model;

import lombok.Data;

/**
 * @Description jwt token及其校验秘钥
 */
@Data
public class JwtToken {

    private String token;

    /**
     * The secret the token was signed with, which is needed again to verify it.
     */
    private String secret;
}
