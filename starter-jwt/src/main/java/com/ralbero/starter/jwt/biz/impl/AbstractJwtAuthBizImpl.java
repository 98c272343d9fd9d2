/*
 * Shared null checks that concrete JwtAuthBiz implementations can call on their inputs; each check
 * throws IllegalArgumentException from Spring's Assert at the first null it finds.
 */
package com.ralbero.starter.jwt.biz.impl;

import com.ralbero.starter.jwt.biz.JwtAuthBiz;
import com.ralbero.starter.jwt.model.JwtToken;
import com.ralbero.starter.jwt.model.JwtUserInfo;

import org.springframework.util.Assert;

/**
 * @Description jwt信息认证业务抽象类
 */
public abstract class AbstractJwtAuthBizImpl implements JwtAuthBiz{

    public void checkJwtUserInfo(JwtUserInfo jwtUserInfo){
        // The object itself is checked first so the getter calls below cannot hit a null
        // reference; empty strings still pass, since only null is rejected.
        Assert.notNull(jwtUserInfo, "Object must be have value!");
        Assert.notNull(jwtUserInfo.getAccount(), String.format("%s must be have value!", "account"));
        Assert.notNull(jwtUserInfo.getSecret(), String.format("%s must be have value!", "secret"));
    }
    public void checkJwtToken(JwtToken jwtToken){
        Assert.notNull(jwtToken, "Object must be have value!");
        Assert.notNull(jwtToken.getToken(), String.format("%s must be have value!", "token"));
        Assert.notNull(jwtToken.getSecret(), String.format("%s must be have value!", "secret"));
    }
    public void checkToken(String token){
        Assert.notNull(token, String.format("%s must be have value!", "token"));
    }
}
