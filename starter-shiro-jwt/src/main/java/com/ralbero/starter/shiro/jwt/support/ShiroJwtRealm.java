/*
 * Shiro realm that authenticates JWTToken logins and supplies roles and permissions.
 * Authentication reads the account from the token and looks the user up through userAuthBiz. It
 * then verifies the token with that user's secret and returns a JwtPrincipal carrying the account
 * and the token's expiry. Authorization looks the user up again by the principal's account and
 * copies roles and permissions into the result.
 */
package com.ralbero.starter.shiro.jwt.support;

import com.auth0.jwt.interfaces.DecodedJWT;
import com.ralbero.starter.jwt.model.JwtPrincipal;
import com.ralbero.starter.jwt.utils.JwtUtils;
import com.ralbero.starter.shiro.jwt.biz.UserAuthBiz;
import com.ralbero.starter.shiro.jwt.model.UserInfo;

import java.util.Set;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class ShiroJwtRealm extends AuthorizingRealm {
    private static final Logger logger = LoggerFactory.getLogger(ShiroJwtRealm.class);

    @Autowired
    JwtUtils jwtUtils;

    @Autowired
    UserAuthBiz userAuthBiz;

    @Override
    public boolean supports(AuthenticationToken token) {
        // Other token types are left to whatever other realms Shiro is configured with.
        return token instanceof JWTToken;
    }

    @Override
    protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principalCollection) {
        JwtPrincipal principal = (JwtPrincipal) principalCollection.getPrimaryPrincipal();
        UserInfo user = userAuthBiz.getUserInfo(principal.getAccount());
        // StringUtils.isEmpty on an object is true for null or "", so for a UserInfo this is
        // effectively a null check.
        if (StringUtils.isEmpty(user)) {
            throw new RuntimeException("获取用户授权信息失败");
        }
        SimpleAuthorizationInfo info = new SimpleAuthorizationInfo();
        Set<String> permissions = user.getPermissions();
        // Null or empty permission sets leave the info without permissions.
        if (permissions != null && !permissions.isEmpty()) {
            info.addStringPermissions(permissions);
        }
        Set<String> roles = user.getRoles();
        if (roles != null) {
            info.addRoles(roles);
        }
        return info;
    }

    // 登录验证
    @Override
    protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken authenticationToken) throws AuthenticationException {
        // The credentials are the raw token string, and it is also stored as the credentials in
        // the result.
        String token = (String) authenticationToken.getCredentials();
        // This account is read before any verification. It only selects which user's secret the
        // check below uses.
        String username = jwtUtils.getAccount(token);
        // 帐号为空
        if (username == null) {
            throw new AuthenticationException("无效的请求");
        }
        UserInfo user = userAuthBiz.getUserInfo(username);
        if (user == null) {
            throw new AuthenticationException("未找到用户信息");
        }
        // checkToken signals any failed check with null, and every such case is reported with the
        // expiry message.
        DecodedJWT jwt = jwtUtils.checkToken(token, user.getSecret());
        if (jwt == null) {
            throw new AuthenticationException("token已经过期，请重新登录");
        }
        JwtPrincipal principal = new JwtPrincipal();
        principal.setAccount(user.getAccount());
        //设置过期时间，在shiro获取token时，判断token是否过期了
        principal.setExpiresAt(jwt.getExpiresAt().getTime());
        return new SimpleAuthenticationInfo(principal, token, getName());
    }
}
