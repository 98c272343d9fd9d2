package com.ralbero.starter.shiro.biz;

/**
 * shiro用户业务接口，由应用实现并注册为bean
 *
 */
public interface ShiroUserBiz {

    /**
     * 认证失败时写回的响应内容
     *
     * @return
     */
    Object onAuthenticationFailed();
}
