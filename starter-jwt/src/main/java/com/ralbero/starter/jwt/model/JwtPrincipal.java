package com.ralbero.starter.jwt.model;

import lombok.Data;

/**
 * @Description jwt认证主体：账号和token过期时间(毫秒时间戳)
 */
@Data
public class JwtPrincipal {

    private String account;

    /**
     * Milliseconds since the epoch, the same unit as System.currentTimeMillis.
     */
    private long expiresAt;
}
