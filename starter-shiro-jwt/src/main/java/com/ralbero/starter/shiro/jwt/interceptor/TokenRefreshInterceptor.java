/*
 * Before each handler runs, takes the JwtPrincipal that Shiro has bound to the current subject and
 * checks its stored expiry. If the expiry has passed, it loads the account through userAuthBiz and
 * puts a freshly signed token into the response header named by jwtProperties. The expiry it
 * compares is the one ShiroJwtRealm copies from the verified token. The request always continues.
 */
package com.ralbero.starter.shiro.jwt.interceptor;

import com.ralbero.starter.jwt.model.JwtPrincipal;
import com.ralbero.starter.jwt.properties.JwtProperties;
import com.ralbero.starter.jwt.utils.JwtUtils;
import com.ralbero.starter.shiro.jwt.biz.UserAuthBiz;
import com.ralbero.starter.shiro.jwt.model.UserInfo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.subject.Subject;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

public class TokenRefreshInterceptor implements HandlerInterceptor {
    private JwtProperties jwtProperties;
    private UserAuthBiz userAuthBiz;
    private JwtUtils jwtUtils;

    public TokenRefreshInterceptor(JwtProperties jwtProperties, UserAuthBiz userAuthBiz, JwtUtils jwtUtils) {
        this.jwtProperties = jwtProperties;
        this.userAuthBiz = userAuthBiz;
        this.jwtUtils = jwtUtils;
    }

    @Override
    public boolean preHandle(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object handler) throws Exception {
        Subject subject = SecurityUtils.getSubject();
        // The cast assumes every authenticated principal is a JwtPrincipal; any other principal
        // type would throw ClassCastException here.
        JwtPrincipal principal = (JwtPrincipal)subject.getPrincipal();
        // A null principal means the subject is not authenticated, so anonymous requests get no
        // header. Both sides are epoch milliseconds.
        if (principal != null && System.currentTimeMillis() > principal.getExpiresAt()) {
            //token过期, 重新签发一个新token
            UserInfo user = userAuthBiz.getUserInfo(principal.getAccount());
            // The new token is signed with the user's current secret, so a changed secret takes
            // effect in the refreshed token; an account that no longer exists gets none.
            if (user != null) {
                String newToken = jwtUtils.sign(user.getAccount(), user.getSecret());
                httpServletResponse.setHeader(jwtProperties.getHeaderKeyOfToken(), newToken);
            }
        }
        // Returns true on every path, so an expired principal still reaches the handler; the new
        // token only rides back on the response.
        return true;
    }

    /**
     * postHandle and afterCompletion are empty, so all work happens before the handler.
     */
    @Override
    public void postHandle(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object handler, ModelAndView modelAndView) throws Exception {

    }

    @Override
    public void afterCompletion(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object handler, Exception e) throws Exception {

    }

}
