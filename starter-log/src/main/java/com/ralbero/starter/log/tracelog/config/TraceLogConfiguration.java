/*
 * Registers TraceLogFilter as a servlet filter and passes it the tracelog.enable,
 * tracelog.min-time and tracelog.max-show-param properties as init parameters, which default to
 * false, 0 and 10 when unset.
 */
package com.ralbero.starter.log.tracelog.config;

import com.ralbero.starter.log.tracelog.filter.TraceLogFilter;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * <p>描述：注册 TraceLogFilter，init 参数取自 tracelog.* 配置</p>
 */
@Configuration
public class TraceLogConfiguration {

	@Bean
	public FilterRegistrationBean<TraceLogFilter> traceLogFilter(@Value("${tracelog.enable:false}") String enable,
			@Value("${tracelog.min-time:0}") String minTime, @Value("${tracelog.max-show-param:10}") String maxShowParam) {
		FilterRegistrationBean<TraceLogFilter> registrationBean = new FilterRegistrationBean<>(new TraceLogFilter());
		// The values stay strings and reach the filter through its FilterConfig. No URL pattern is
		// added, so Spring Boot maps the filter to every request.
		registrationBean.addInitParameter("enable", enable);
		registrationBean.addInitParameter("minTime", minTime);
		registrationBean.addInitParameter("maxShowParam", maxShowParam);
		return registrationBean;
	}
}
