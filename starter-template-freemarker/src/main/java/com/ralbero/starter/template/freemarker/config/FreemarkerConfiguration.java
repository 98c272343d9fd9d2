/*
 * Publishes three path prefixes and one URL-rewriting method into the FreeMarker configuration as
 * shared variables, so every template can read them without a model entry. Spring first passes the
 * properties, configurer and resource URL provider to the constructor. It then hands over the
 * servlet context through setServletContext. Last it calls afterPropertiesSet, which reads that
 * context and writes the variables. The remaining methods are field accessors with value-based
 * equality.
 */
package com.ralbero.starter.template.freemarker.config;

import com.ralbero.starter.template.freemarker.constant.FreemarkerConstant;
import com.ralbero.starter.template.freemarker.properties.FreemarkerProperties;
import com.ralbero.starter.template.freemarker.template.EncodeUrlMethod;

import javax.servlet.ServletContext;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.StringUtils;
import org.springframework.web.context.ServletContextAware;
import org.springframework.web.servlet.resource.ResourceUrlProvider;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfigurer;

/**
 * freemarker配置介绍
 **/
@Configuration(proxyBeanMethods = false)
@EnableConfigurationProperties(FreemarkerProperties.class)
public class FreemarkerConfiguration implements InitializingBean , ServletContextAware {

    private FreemarkerProperties freemarkerProperties;

    private FreeMarkerConfigurer freeMarkerConfigurer;

    private ResourceUrlProvider resourceUrlProvider;

    ServletContext servletContext;

    /**
     * Sole constructor, so Spring injects all three collaborators here, and each must be available
     * as a bean for this configuration to be created.
     */
    public FreemarkerConfiguration(FreemarkerProperties freemarkerProperties, FreeMarkerConfigurer freeMarkerConfigurer, ResourceUrlProvider resourceUrlProvider) {
        this.freemarkerProperties = freemarkerProperties;
        this.freeMarkerConfigurer = freeMarkerConfigurer;
        this.resourceUrlProvider = resourceUrlProvider;
    }



    /**
     * Exposed as a bean; the call inside afterPropertiesSet is a plain call (no bean-method proxy,
     * which would ask for this configuration while it is still in creation).
     */
    @Bean
    public EncodeUrlMethod encodeUrlMethod(){
        // Each call builds a new instance around the shared provider, so the instance that
        // afterPropertiesSet stores under the version name is separate from the one registered as
        // a bean.
        return new EncodeUrlMethod(resourceUrlProvider);
    }

    /**
     * Runs once, after injection and the servlet context callback. Each prefix first gets the
     * servlet context path and is then replaced by its property only when that property has at
     * least one character, so a whitespace-only value still wins. For example, context path /shop
     * with commonStatic set to /assets and the other two unset gives c_static=/assets,
     * p_static=/shop and ctx=/shop.
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        // Shared variables set on this configuration are visible to every template it loads,
        // across all requests.
        freemarker.template.Configuration configuration = this.freeMarkerConfigurer.getConfiguration();
        String projectContextPath = servletContext.getContextPath();
        configuration.setSharedVariable(FreemarkerConstant.Content.C_STATIC, projectContextPath);
        if(StringUtils.hasLength(freemarkerProperties.getContent().getCommonStatic())) {
            configuration.setSharedVariable(FreemarkerConstant.Content.C_STATIC, freemarkerProperties.getContent().getCommonStatic());
        }

        configuration.setSharedVariable(FreemarkerConstant.Content.P_STATIC, projectContextPath);
        if(StringUtils.hasLength(freemarkerProperties.getContent().getProjectStatic())){
            configuration.setSharedVariable(FreemarkerConstant.Content.P_STATIC, freemarkerProperties.getContent().getProjectStatic());
        }

        configuration.setSharedVariable(FreemarkerConstant.Content.CTX, projectContextPath);
        if(StringUtils.hasLength(freemarkerProperties.getContent().getCtx())) {
            configuration.setSharedVariable(FreemarkerConstant.Content.CTX, freemarkerProperties.getContent().getCtx());
        }

        //加入version的html标记编码
        freeMarkerConfigurer.getConfiguration().setSharedVariable(FreemarkerConstant.Content.VERSION , encodeUrlMethod());

    }


    /**
     * Spring calls this before afterPropertiesSet, which reads the context path from the stored
     * value.
     */
    @Override
    public void setServletContext(ServletContext servletContext) {
        this.servletContext = servletContext;
    }

    public FreemarkerProperties getFreemarkerProperties() {
        return this.freemarkerProperties;
    }
    public FreeMarkerConfigurer getFreeMarkerConfigurer() {
        return this.freeMarkerConfigurer;
    }
    public ResourceUrlProvider getResourceUrlProvider() {
        return this.resourceUrlProvider;
    }
    public ServletContext getServletContext() {
        return this.servletContext;
    }
    /**
     * Replacing a collaborator here after startup does not change the shared variables, which
     * afterPropertiesSet has already written from the values present at that time.
     */
    public void setFreemarkerProperties(final FreemarkerProperties freemarkerProperties) {
        this.freemarkerProperties = freemarkerProperties;
    }
    public void setFreeMarkerConfigurer(final FreeMarkerConfigurer freeMarkerConfigurer) {
        this.freeMarkerConfigurer = freeMarkerConfigurer;
    }
    public void setResourceUrlProvider(final ResourceUrlProvider resourceUrlProvider) {
        this.resourceUrlProvider = resourceUrlProvider;
    }
    /**
     * Two instances are equal only when canEqual accepts in both directions and all four fields,
     * servletContext included, are equal or both null.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof FreemarkerConfiguration)) return false;
        final FreemarkerConfiguration other = (FreemarkerConfiguration) o;
        // Lets a subclass that narrows canEqual refuse equality, which keeps the relation
        // symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$freemarkerProperties = this.getFreemarkerProperties();
        final Object other$freemarkerProperties = other.getFreemarkerProperties();
        if (this$freemarkerProperties == null ? other$freemarkerProperties != null : !this$freemarkerProperties.equals(other$freemarkerProperties))
            return false;
        final Object this$freeMarkerConfigurer = this.getFreeMarkerConfigurer();
        final Object other$freeMarkerConfigurer = other.getFreeMarkerConfigurer();
        if (this$freeMarkerConfigurer == null ? other$freeMarkerConfigurer != null : !this$freeMarkerConfigurer.equals(other$freeMarkerConfigurer))
            return false;
        final Object this$resourceUrlProvider = this.getResourceUrlProvider();
        final Object other$resourceUrlProvider = other.getResourceUrlProvider();
        if (this$resourceUrlProvider == null ? other$resourceUrlProvider != null : !this$resourceUrlProvider.equals(other$resourceUrlProvider))
            return false;
        final Object this$servletContext = this.getServletContext();
        final Object other$servletContext = other.getServletContext();
        if (this$servletContext == null ? other$servletContext != null : !this$servletContext.equals(other$servletContext))
            return false;
        return true;
    }
    protected boolean canEqual(final Object other) {
        return other instanceof FreemarkerConfiguration;
    }
    /**
     * Folds the four fields in the same order as equals, with 43 standing in for each null field.
     * With all four null the result is 21100921.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $freemarkerProperties = this.getFreemarkerProperties();
        result = result * PRIME + ($freemarkerProperties == null ? 43 : $freemarkerProperties.hashCode());
        final Object $freeMarkerConfigurer = this.getFreeMarkerConfigurer();
        result = result * PRIME + ($freeMarkerConfigurer == null ? 43 : $freeMarkerConfigurer.hashCode());
        final Object $resourceUrlProvider = this.getResourceUrlProvider();
        result = result * PRIME + ($resourceUrlProvider == null ? 43 : $resourceUrlProvider.hashCode());
        final Object $servletContext = this.getServletContext();
        result = result * PRIME + ($servletContext == null ? 43 : $servletContext.hashCode());
        return result;
    }
    @Override
    public String toString() {
        return "FreemarkerConfiguration(freemarkerProperties=" + this.getFreemarkerProperties() + ", freeMarkerConfigurer=" + this.getFreeMarkerConfigurer() + ", resourceUrlProvider=" + this.getResourceUrlProvider() + ", servletContext=" + this.getServletContext() + ")";
    }
}
