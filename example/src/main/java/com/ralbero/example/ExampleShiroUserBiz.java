/*
 * Answers failed authentication with a forbidden response envelope.
 */
package com.ralbero.example;

import com.ralbero.global.common.response.BaseResponse;
import com.ralbero.starter.shiro.biz.ShiroUserBiz;

import org.springframework.stereotype.Component;

/**
 * <p>描述：Shiro认证失败时写回的响应(starter-shiro-jwt 需要应用提供)</p>
 */
@Component
public class ExampleShiroUserBiz implements ShiroUserBiz {

    @Override
    public Object onAuthenticationFailed() {
        // Gives code "403", the given message and null data.
        return BaseResponse.forbidden("认证失败，请重新登录");
    }
}
