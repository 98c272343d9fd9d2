/*
 * Looks up UserInfo by user id; the token refresh interceptor is given an implementation.
 */
package com.ralbero.starter.shiro.jwt.biz;

import com.ralbero.starter.shiro.jwt.model.UserInfo;

public interface UserAuthBiz {

    /**
     * 根据当前用户id获取用户信息
     *
     * @param userId
     * @return
     */
    UserInfo getUserInfo(String userId);

}
