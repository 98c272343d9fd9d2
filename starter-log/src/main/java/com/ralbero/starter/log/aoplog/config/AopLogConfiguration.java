/*
 * Registers a request-logging servlet filter on every path, but only when the property
 * aoplog.enabled is true; if the property is absent, no filter is registered.
 */
package com.ralbero.starter.log.aoplog.config;

import com.ralbero.starter.log.aoplog.filter.WebAopFilter;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 注册 filter
 *
 */
@Configuration
public class AopLogConfiguration {
	/**
	 * 注册 filter
	 * @return 过滤器
	 */
	@Bean
	@ConditionalOnProperty(name = "aoplog.enabled", havingValue = "true", matchIfMissing = false)
	public FilterRegistrationBean getWebFilter(){
		// The filter is created with new, so its properties field gets injected later, in the
		// filter's own init.
		WebAopFilter webAopFilter = new WebAopFilter();
		FilterRegistrationBean registrationBean = new FilterRegistrationBean();
		registrationBean.setFilter(webAopFilter);
		List<String> urlPatterns = new ArrayList<String>();
		urlPatterns.add("/*");
		registrationBean.setUrlPatterns(urlPatterns);
		registrationBean.setName("WebAopFilter");
		// Filters with a lower order value run before this one in the chain.
		registrationBean.setOrder(2);
		return registrationBean;
	}
}
