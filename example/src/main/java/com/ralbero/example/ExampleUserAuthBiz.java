/*
 * Supplies user details for a login, recognising only the default account from JwtContants.
 */
package com.ralbero.example;

import com.ralbero.starter.jwt.contants.JwtContants;
import com.ralbero.starter.shiro.jwt.biz.UserAuthBiz;
import com.ralbero.starter.shiro.jwt.model.UserInfo;

import java.util.Collections;

import org.springframework.stereotype.Component;

/**
 * <p>描述：示例用户来源(starter-shiro-jwt 需要应用提供)：只认默认账号，返回其秘钥、角色和权限</p>
 */
@Component
public class ExampleUserAuthBiz implements UserAuthBiz {

    @Override
    public UserInfo getUserInfo(String userId) {
        // Any other user id gives null, meaning no such user.
        if (!JwtContants.defaultAccount.equals(userId)) {
            return null;
        }
        UserInfo user = new UserInfo();
        user.setAccount(userId);
        user.setSecret(JwtContants.defaultSecret);
        // Singleton sets are immutable and hold exactly one role and one permission.
        user.setRoles(Collections.singleton("admin"));
        user.setPermissions(Collections.singleton("example:read"));
        return user;
    }
}
