/*
 * Wraps one token string as a Shiro AuthenticationToken; getPrincipal and getCredentials both
 * return that same string, so a realm gets it whichever one it asks for.
 */
package com.ralbero.starter.shiro.jwt.support;

import org.apache.shiro.authc.AuthenticationToken;

/**
 * jwt token：token字符串即是principal也是credentials
 *
 */
public class JWTToken implements AuthenticationToken {

    private final String token;

    public JWTToken(String token) {
        this.token = token;
    }

    @Override
    public Object getPrincipal() {
        return token;
    }

    @Override
    public Object getCredentials() {
        return token;
    }
}
