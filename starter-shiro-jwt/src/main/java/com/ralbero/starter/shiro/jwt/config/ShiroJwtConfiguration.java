/*
 * Wires up stateless Shiro security for token authentication, active when spring.jwt.enabled is
 * true or unset. The realm, subject factory, session manager and a session storage evaluator with
 * storage turned off are put into one DefaultWebSecurityManager, so login state is not kept
 * between requests and each request must authenticate again through the token filter. That filter
 * is kept out of the servlet container's own chain and runs only inside the Shiro filter chain.
 * The container reaches that chain through a DelegatingFilterProxy, which looks up the factory
 * bean by name. When spring.jwt.enable-auto-refresh-token is true, a token refresh interceptor and
 * CORS mappings are also registered.
 */
package com.ralbero.starter.shiro.jwt.config;

import com.alibaba.fastjson.JSON;
import com.ralbero.starter.jwt.properties.JwtProperties;
import com.ralbero.starter.jwt.utils.JwtUtils;
import com.ralbero.starter.shiro.jwt.biz.UserAuthBiz;
import com.ralbero.starter.shiro.jwt.filter.ShiroJwtAccessControlFilter;
import com.ralbero.starter.shiro.jwt.interceptor.TokenRefreshInterceptor;
import com.ralbero.starter.shiro.jwt.support.ShiroJwtRealm;
import com.ralbero.starter.shiro.properties.ShiroProperties;
import com.ralbero.starter.shiro.support.CustomDefaultSubjectFactory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.Filter;

import org.apache.shiro.mgt.DefaultSessionStorageEvaluator;
import org.apache.shiro.mgt.DefaultSubjectDAO;
import org.apache.shiro.mgt.SessionStorageEvaluator;
import org.apache.shiro.mgt.SubjectFactory;
import org.apache.shiro.session.mgt.DefaultSessionManager;
import org.apache.shiro.session.mgt.SessionManager;
import org.apache.shiro.spring.security.interceptor.AuthorizationAttributeSourceAdvisor;
import org.apache.shiro.spring.web.ShiroFilterFactoryBean;
import org.apache.shiro.web.mgt.DefaultWebSecurityManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.framework.autoproxy.DefaultAdvisorAutoProxyCreator;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.CollectionUtils;
import org.springframework.web.filter.DelegatingFilterProxy;
import org.springframework.web.servlet.config.annotation.CorsRegistry;
import org.springframework.web.servlet.config.annotation.InterceptorRegistration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@Configuration
@EnableConfigurationProperties(value = {
        ShiroProperties.class
        , JwtProperties.class
})
@ConditionalOnProperty(prefix = "spring.jwt", name = "enabled",havingValue = "true", matchIfMissing = true)
public class ShiroJwtConfiguration {

    // Shared with the nested MVC configurer, which logs through it.
    private static final Logger log = LoggerFactory.getLogger(ShiroJwtConfiguration.class);

    // Fallback pattern that sends every path through the token filter when no protected patterns
    // are configured.
    private static final String DEFAULT_URL = "/**";

    // Name of Shiro's built-in anonymous filter, which lets excluded paths through without
    // authentication.
    private static final String ANON = "anon";

    // Key under which the token filter is registered; chain definitions refer to the filter only
    // by this name, so the two must match.
    private static final String SHIRO_JWT_AUTHC = "shiroJwtAuthc";

    // Shared by the factory bean declaration and the DelegatingFilterProxy lookup; changing one
    // without the other leaves the proxy unable to find its target.
    private static final String SHIRO_JWT_FILTER_FACTORY_NAME = "shiroJwtFilterFactoryBean";

    private JwtProperties jwtProperties;
    private ShiroProperties shiroProperties;

    // Bound property objects are injected here and read by the bean methods below when the beans
    // are built.
    public ShiroJwtConfiguration(JwtProperties jwtProperties,
                                 ShiroProperties shiroProperties){
        this.jwtProperties = jwtProperties;
        this.shiroProperties = shiroProperties;
    }

    /**
     *自定义Realm
     *
     * @return
     */
    @Bean
    public ShiroJwtRealm shiroJwtRealm(){
        ShiroJwtRealm realm = new ShiroJwtRealm();
        // Realm caching is off, so authentication and authorization results are not reused from a
        // cache.
        realm.setCachingEnabled(false);
        return realm;
    }

    /**
     * subjectFactory
     * @return
     */
    @Bean
    public CustomDefaultSubjectFactory subjectFactory(){
        return new CustomDefaultSubjectFactory(shiroProperties);
    }

    @Bean
    public SessionManager sessionManager(){
        DefaultSessionManager sessionManager = new DefaultSessionManager();
        // Turns off Shiro's periodic background validation of sessions.
        sessionManager.setSessionValidationSchedulerEnabled(false);
        return sessionManager;
    }

    @Bean
    public SessionStorageEvaluator sessionStorageEvaluator(){
        DefaultSessionStorageEvaluator defaultSessionStorageEvaluator = new DefaultSessionStorageEvaluator();
        //防止用户存储登录上下文保存到session
        defaultSessionStorageEvaluator.setSessionStorageEnabled(false);
        return defaultSessionStorageEvaluator;
    }


    @Bean
    public org.apache.shiro.mgt.SecurityManager securityManager(ShiroJwtRealm shiroJwtRealm,
                                           SessionStorageEvaluator sessionStorageEvaluator,
                                           SubjectFactory subjectFactory,
                                           SessionManager sessionManager){
        DefaultWebSecurityManager defaultSecurityManager = new DefaultWebSecurityManager();
        defaultSecurityManager.setRealm(shiroJwtRealm);

        // Subject state is saved through this DAO, and its evaluator refuses session storage, so a
        // subject authenticated on one request is not restored on the next.
        DefaultSubjectDAO defaultSubjectDAO = new DefaultSubjectDAO();
        defaultSubjectDAO.setSessionStorageEvaluator(sessionStorageEvaluator);
        defaultSecurityManager.setSubjectDAO(defaultSubjectDAO);

        defaultSecurityManager.setSubjectFactory(subjectFactory);
        defaultSecurityManager.setSessionManager(sessionManager);
        return defaultSecurityManager;
    }

    /**
     * 自定义登录拦截器
     * @return
     */
    @Bean
    public ShiroJwtAccessControlFilter shiroJwtAccessControlFilter(){
        // The filter reads the token header name from these properties.
        return new ShiroJwtAccessControlFilter(jwtProperties);
    }


    /**
     * 把自定义的拦截器FILTER 声明为未启用状态
     * ，让spring 托管它的生命周期
     * @param shiroJwtAccessControlFilter
     * @return
     */
    @Bean
    public FilterRegistrationBean registration(ShiroJwtAccessControlFilter shiroJwtAccessControlFilter){
        // Spring Boot registers every Filter bean as a servlet filter by default; disabling this
        // registration keeps the token filter from running on its own for every request, so it
        // runs only where the Shiro chain maps it.
        FilterRegistrationBean registration = new FilterRegistrationBean (shiroJwtAccessControlFilter);
        registration.setEnabled(false);
        return registration;
    }

    // Builds the Shiro filter that the DelegatingFilterProxy below reaches through
    // SHIRO_JWT_FILTER_FACTORY_NAME; it maps URL patterns to anon or to the token filter.
    @Bean(name = SHIRO_JWT_FILTER_FACTORY_NAME)
    public ShiroFilterFactoryBean shiroFilterFactoryBean(org.apache.shiro.mgt.SecurityManager securityManager,
                                                         ShiroJwtAccessControlFilter shiroJwtAccessControlFilter) {
        ShiroFilterFactoryBean shiroFilterFactoryBean  = new ShiroFilterFactoryBean();
        //1、将SecurityManager注册
        shiroFilterFactoryBean.setSecurityManager(securityManager);


        //注册自定义拦截器
        Map<String, Filter> filters = new LinkedHashMap<>();
        filters.put(SHIRO_JWT_AUTHC, shiroJwtAccessControlFilter);
        shiroFilterFactoryBean.setFilters(filters);

        Map<String, String> filterChainDefinitionMap = new LinkedHashMap<>();

        // 无需认证的URL
        List<String> urlExcludes = shiroProperties.getUrlExcludes();
        if (!CollectionUtils.isEmpty(urlExcludes)) {
            log.info("Shiro URL Excludes : {}", JSON.toJSONString(urlExcludes));
            for (String urlExclude : urlExcludes) {
                // A pattern that appears in both lists keeps its exclude position but is
                // overwritten to shiroJwtAuthc by the second loop.
                filterChainDefinitionMap.put(urlExclude, ANON);
            }
        } else {
            log.info("Shiro URL Excludes Is Empty .");
        }

        // 需要认证的URL，未配置时默认 /**
        List<String> urlPatterns = shiroProperties.getUrlPatterns();
        if (CollectionUtils.isEmpty(urlPatterns)) {
            log.warn("Shiro urlPatterns is empty,set default " + DEFAULT_URL);
            filterChainDefinitionMap.put(DEFAULT_URL, SHIRO_JWT_AUTHC);
        } else {
            for (String urlPattern : urlPatterns) {
                filterChainDefinitionMap.put(urlPattern, SHIRO_JWT_AUTHC);
            }
        }
        shiroFilterFactoryBean.setFilterChainDefinitionMap(filterChainDefinitionMap);
        return shiroFilterFactoryBean;
    }

    /**
     * 自定义FILTER加入到SPRING上下文管理
     * @return
     */
    @Bean
    public FilterRegistrationBean delegatingFilterProxy() {
        FilterRegistrationBean filterRegistrationBean = new FilterRegistrationBean();
        DelegatingFilterProxy proxy = new DelegatingFilterProxy();
        // Passes init and destroy calls on to the target Shiro filter instead of leaving them to
        // the proxy alone.
        proxy.setTargetFilterLifecycle(true);
        proxy.setTargetBeanName(SHIRO_JWT_FILTER_FACTORY_NAME);
        filterRegistrationBean.setFilter(proxy);
        return filterRegistrationBean;
    }

    @Bean
    public DefaultAdvisorAutoProxyCreator advisorAutoProxyCreator(){
        DefaultAdvisorAutoProxyCreator advisorAutoProxyCreator= new DefaultAdvisorAutoProxyCreator();
        // Class-based (CGLIB) proxies let classes without interfaces be advised as well.
        advisorAutoProxyCreator.setProxyTargetClass(true);
        return advisorAutoProxyCreator;
    }

    @Bean
    public AuthorizationAttributeSourceAdvisor authorizationAttributeSourceAdvisor(org.apache.shiro.mgt.SecurityManager securityManager){
        // Makes Shiro authorization annotations on Spring beans take effect, checking them against
        // this security manager.
        AuthorizationAttributeSourceAdvisor authorizationAttributeSourceAdvisor = new AuthorizationAttributeSourceAdvisor();
        authorizationAttributeSourceAdvisor.setSecurityManager(securityManager);
        return authorizationAttributeSourceAdvisor;
    }

    @Bean
    @ConditionalOnProperty(prefix = "spring.jwt", name = "enable-auto-refresh-token", havingValue = "true", matchIfMissing = false)
    public TokenRefreshInterceptor tokenRefreshInterceptor(JwtProperties jwtProperties, UserAuthBiz userAuthBiz, JwtUtils jwtUtils){
        return new TokenRefreshInterceptor(jwtProperties, userAuthBiz, jwtUtils);
    }

    //----------------------------------拦截器开关--------------------------------------------------------------------
    @Configuration
    @ConditionalOnProperty(prefix = "spring.jwt", name = "enable-auto-refresh-token", havingValue = "true", matchIfMissing = false)
    public static class ShiroJwtWebMvcConfigurer extends WebMvcConfigurerAdapter {

        /**
         * Resolves to the interceptor bean above, which exists under the same property condition
         * as this class.
         */
        @Autowired
        private TokenRefreshInterceptor tokenRefreshInterceptor;

        @Autowired
        private JwtProperties prop;

        /**
         * 自动更新Token的拦截器
         *
         * @param registry
         */
        @Override
        public void addInterceptors(InterceptorRegistry registry) {
            InterceptorRegistration reg = registry.addInterceptor(tokenRefreshInterceptor);
            // Paths come from JwtProperties, not from the Shiro URL patterns. If the list is
            // empty, no path pattern is added, and a Spring MVC interceptor with no include
            // patterns applies to every path.
            List<String> patterns = prop.getUrlPatterns();

            log.info("启用token自动刷新机制，已注册TokenRefreshInterceptor");
            for (String urlPattern : patterns) {
                //拦截指定路径
                log.info("TokenRefreshInterceptor匹配URL规则：" + urlPattern);
                reg.addPathPatterns(urlPattern);
            }
        }

        @Override
        public void addCorsMappings(CorsRegistry registry) {
            // Exposing the token header lets browser scripts on other origins read a refreshed
            // token from responses.
            List<String> urls = prop.getUrlPatterns();
            for(String url: urls){
                registry.addMapping(url)
                        .exposedHeaders(prop.getHeaderKeyOfToken());
            }
        }
    }
//----------------------------------拦截器开关--------------------------------------------------------------------
}
