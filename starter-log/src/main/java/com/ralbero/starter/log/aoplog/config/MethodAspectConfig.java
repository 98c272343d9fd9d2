package com.ralbero.starter.log.aoplog.config;

import com.alibaba.fastjson.JSON;
import com.ralbero.starter.log.aoplog.properties.AopLogProperties;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.AfterReturningAdvice;
import org.springframework.aop.MethodBeforeAdvice;
import org.springframework.aop.aspectj.AspectJExpressionPointcut;
import org.springframework.aop.support.DefaultPointcutAdvisor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

/**
 * 注册 Advisor增强器,通过代理方式将增强应用到目标
 */
@ConditionalOnProperty(name = "aoplog.enabled", havingValue = "true", matchIfMissing = false)
@Component
@Configuration
public class MethodAspectConfig implements MethodBeforeAdvice, AfterReturningAdvice, MethodInterceptor {

	@Autowired
	AopLogProperties aopLogProperties;

	private Logger logger = LoggerFactory.getLogger(MethodAspectConfig.class);

	/**
	 * The advice set on this advisor is a separate instance created with new, so its
	 * aopLogProperties field is never injected; the advice methods use no injected state.
	 */
	@Bean(name = "defaultPointcutAdvisor")
	public DefaultPointcutAdvisor createDefaultPointcutAdvisor() {
		// The property aoplog base package must hold a full AspectJ pointcut expression, since it
		// is passed straight to setExpression.
		DefaultPointcutAdvisor defaultPointcutAdvisor = new DefaultPointcutAdvisor();
		//切入点
		AspectJExpressionPointcut pointcut = new AspectJExpressionPointcut();
		//通知
		MethodAspectConfig advices = new MethodAspectConfig();
		//设置切入点
		pointcut.setExpression(aopLogProperties.getBasePackage());
		//设置切入点
		defaultPointcutAdvisor.setPointcut(pointcut);
		//设置通知
		defaultPointcutAdvisor.setAdvice(advices);
		return defaultPointcutAdvisor;
	}

	/**
	 * 前置通知
	 *
	 * @param method 方法签名
	 * @param args 参数
	 * @param target 目标类
	 * @throws Throwable
	 */

	@Override
	public void before(Method method, Object[] args, Object target) throws Throwable {

	}

	/**
	 * 后置通知
	 *
	 * @param returnValue 返回值对象
	 * @param method 方法签名
	 * @param args 参数
	 * @param target 目标类
	 * @throws Throwable
	 */

	@Override
	public void afterReturning(Object returnValue, Method method, Object[] args, Object target) throws Throwable {

	}


	/**
	 * 通用日志实现
	 *
	 * @param invocation 函数调用
	 * @return 方法的返回值
	 * @throws Throwable 异常信息
	 */
	@Override
	public Object invoke(MethodInvocation invocation) throws Throwable {
		// Defaults stay empty so the log line can still be written if reading the invocation
		// details fails.
		String className = "";
		String methodName = "";
		long time = 0;
		List<Object> argsList = new ArrayList<>();
		Object proceed;
		try {
			// Timing starts before the argument capture, so the reported duration includes that
			// small overhead.
			time = System.currentTimeMillis();
			// 得到类名、方法名和参数
			className = invocation.getThis().getClass().getName();
			methodName = invocation.getMethod().getName();
			Object[] args = invocation.getArguments();
			argsList = Arrays.asList(args);
		} catch (Exception e) {
			logger.error("[AOP-LOG]监控类名称.方法名称为:{}.{},调用异常", className, methodName, e);
		} finally {
			// The target method runs in finally, so it proceeds even when collecting class, method
			// or argument details throws.
			proceed = invocation.proceed();
			// 输出结果; arguments or a result the serializer cannot handle must not replace the result
			try {
				logger.info("[AOP-LOG]监控类名称.方法名称(请求参数)为:{}.{}({}),方法返回值是{},调用耗时:{}ms", className, methodName,
						JSON.toJSONString(argsList),
						JSON.toJSONString(proceed), System.currentTimeMillis() - time);
			} catch (Exception e) {
				logger.warn("[AOP-LOG]监控类名称.方法名称为:{}.{},日志序列化异常", className, methodName, e);
			}
		}
		// Exceptions from the target propagate unchanged and skip the info log, since proceed
		// throws before it.
		return proceed;
	}
}
