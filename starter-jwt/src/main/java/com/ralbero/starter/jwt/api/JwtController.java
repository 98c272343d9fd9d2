/*
 * Exposes a POST endpoint that signs a JWT from a validated request body and returns the token
 * wrapped in an ok BaseResponse. The account and secret used to sign both come from the request
 * body itself.
 */
package com.ralbero.starter.jwt.api;

import com.ralbero.global.common.response.BaseResponse;
import com.ralbero.starter.jwt.model.JwtUserInfo;
import com.ralbero.starter.jwt.utils.JwtUtils;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 创建token api
 * 不提供更新，销毁token api
 *
 */
@RestController
@RequestMapping(value = {"/auth/jwt"})
public class JwtController {

    @Autowired
    JwtUtils jwtUtils;

    @PostMapping(value = "/createToken")
    public BaseResponse createToken(@Valid @RequestBody JwtUserInfo jwtUserInfo) {
        // The two-argument sign gives the token a lifetime of maxAliveMinute minutes, which is 30
        // by default.
        String token = jwtUtils.sign(jwtUserInfo.getAccount(), jwtUserInfo.getSecret());
        return BaseResponse.ok(token);
    }
}
