/*
 * Shiro access filter that authenticates each request by logging in the current subject with a
 * JWTToken built from a header, or else a request parameter, named by JwtProperties. Success lets
 * the request continue. On any exception during login it writes a JSON failure body from
 * ShiroUserBiz and stops the chain.
 */
package com.ralbero.starter.shiro.jwt.filter;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Strings;
import com.ralbero.starter.jwt.properties.JwtProperties;
import com.ralbero.starter.shiro.biz.ShiroUserBiz;
import com.ralbero.starter.shiro.jwt.support.JWTToken;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.shiro.web.filter.AccessControlFilter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class ShiroJwtAccessControlFilter extends AccessControlFilter {

    private static final Logger logger = LoggerFactory.getLogger(ShiroJwtAccessControlFilter.class);

    @Autowired
    ShiroUserBiz shiroUserBiz;

    private JwtProperties jwtProperties;

    public ShiroJwtAccessControlFilter(JwtProperties jwtProperties){
        this.jwtProperties = jwtProperties;
    }


    @Override
    protected boolean isAccessAllowed(ServletRequest request, ServletResponse response, Object mappedValue) throws Exception {


        // The header is checked first; the request parameter with the same name is the fallback
        // when the header is null or empty.
        HttpServletRequest req = (HttpServletRequest)request;
        String authorization = req.getHeader(jwtProperties.getHeaderKeyOfToken());

        if(Strings.isNullOrEmpty(authorization)){
            authorization = req.getParameter(this.jwtProperties.getHeaderKeyOfToken());
        }

        JWTToken token = new JWTToken(authorization);

        //提交给realm 进行登入
        try {
            //调用shiro 的subject.login(token)方法
            //shiro会把token交给自定义的Realm进行认证
            getSubject(request,response).login(token);
            return true;
        } catch (Exception e) {
            logger.error("认证失败:" + e.getMessage());
            //返回错误
            this.returnLoginError(response);
            // AccessControlFilter continues only when isAccessAllowed or onAccessDenied returns
            // true; both return false here, so the request ends with the error body already
            // written.
            return false;
        }
    }


    @Override
    protected boolean onAccessDenied(ServletRequest servletRequest, ServletResponse servletResponse) throws Exception {

        return false;
    }


    /**
     * 返回错误
     *
     * @param response
     * @throws IOException
     */
    public void returnLoginError(ServletResponse response) throws IOException{
        // Encoding and content type are set before getWriter, because the writer's charset is
        // fixed once it is obtained.
        response.setCharacterEncoding("utf-8");
        response.setContentType("application/json; charset=utf-8");
        PrintWriter writer = response.getWriter();
        writer.write(JSON.toJSONString(this.shiroUserBiz.onAuthenticationFailed()));
    }
}
