/*
 * Servlet filter that lets excluded paths through unchanged and otherwise requires a token. The
 * token is taken from a header or, failing that, from a request parameter with the same configured
 * name. A request goes on down the chain only when the token is present and JwtUtils.expire
 * reports its expiry as still in the future. Otherwise a JSON forbidden body is written and the
 * chain stops.
 */
package com.ralbero.starter.jwt.filter;

import com.alibaba.fastjson.JSON;
import com.ralbero.global.common.response.BaseResponse;
import com.ralbero.global.common.response.enums.CommonResponseCodeEnum;
import com.ralbero.starter.jwt.properties.JwtProperties;
import com.ralbero.starter.jwt.utils.JwtUtils;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.AntPathMatcher;
import org.springframework.util.PathMatcher;

/**
 * JWt 过滤器拦截器
 * 拦截器，过滤header中的参数
 *
 */
public class JwtAuthenticationFilter implements Filter {

    private JwtUtils jwtUtils;

    private JwtProperties jwtProperties;

    public JwtAuthenticationFilter(JwtUtils jwtUtils, JwtProperties jwtProperties) {
        this.jwtUtils = jwtUtils;
        this.jwtProperties = jwtProperties;
    }

    /**
     * Ant-style matcher for the exclude patterns, shared by every request this filter instance
     * handles.
     */
    PathMatcher matcher = new AntPathMatcher();

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {

    }

    @Override
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) servletRequest;
        HttpServletResponse response = (HttpServletResponse) servletResponse;
        //排除URL
        if (excludeUrls(request, response, filterChain)) {
            // excludeUrls has already passed the request down the chain, so returning here keeps
            // it from going through the chain a second time.
            return;
        }

        //验证通过参数是否合法
        String token = getJwtToken(request);
        if (StringUtils.isEmpty(token)) {
            forbidden(response);
            return;
        }

        // expire returns true for a token that is still live, so false means the token could not
        // be decoded, has no expiry claim, or its expiry is already past.
        if (!jwtUtils.expire(token)) {
            forbidden(response);
            return;
        }

        filterChain.doFilter(request, response);
    }

    /**
     * Writes the forbidden body as UTF-8 JSON and closes the writer, so nothing downstream can add
     * to the response afterwards.
     */
    private void forbidden(HttpServletResponse response) throws IOException {
        response.setContentType("application/json");
        response.setCharacterEncoding("UTF-8");
        PrintWriter writer = response.getWriter();
        writer.write(JSON.toJSONString(BaseResponse.forbidden(CommonResponseCodeEnum.FORBIDDEN.getResultMsg())));
        writer.flush();
        writer.close();
    }

    @Override
    public void destroy() {

    }

    /**
     * 获取token
     *
     * @param request
     * @return
     */
    private String getJwtToken(HttpServletRequest request) {
        // The parameter fallback uses the same name as the header, which is jwt-token by default.
        String token = request.getHeader(jwtProperties.getHeaderKeyOfToken());
        if (StringUtils.isEmpty(token)) {
            token = request.getParameter(jwtProperties.getHeaderKeyOfToken());
        }
        return token;
    }

    /**
     * 排除url
     *
     * @param request
     * @param response
     * @param filterChain
     * @return
     * @throws IOException
     * @throws ServletException
     */
    private boolean excludeUrls(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain) throws IOException, ServletException {
        // getRequestURI includes the context path, which is why each exclude pattern is prefixed
        // with it below.
        String requestUrl = request.getRequestURI();

        // A null exclude list means no path is excluded.
        if (jwtProperties.getUrlExcludes() == null) {
            return false;
        }
        // Example: with context path /app and exclude /auth/jwt, the URI /app/auth/jwt matches the
        // pattern. The URI /app/auth/jwt/createToken matches through the prefix branch, even
        // though the pattern has no wildcard.
        for (String excludeUrl : jwtProperties.getUrlExcludes()) {
            excludeUrl = request.getContextPath() + excludeUrl;
            if (matcher.match(excludeUrl, requestUrl)) {
                filterChain.doFilter(request, response);
                return true;
            } else if (requestUrl.startsWith(excludeUrl + "/")) {
                filterChain.doFilter(request, response);
                return true;
            }
        }
        return false;
    }
}
