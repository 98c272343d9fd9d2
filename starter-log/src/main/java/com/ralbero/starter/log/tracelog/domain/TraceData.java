/*
 * Represents one trace entry of kind TAG, WEB or METHOD. Each constructor sets the type and only
 * the fields that kind uses, and leaves the rest null. Every instance gets a random UUID id and
 * its begin time when it is created, while parentId and endTime are filled in later through
 * setters.
 */
package com.ralbero.starter.log.tracelog.domain;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import lombok.Getter;
import lombok.Setter;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * <p>描述：一条跟踪记录（WEB 请求、方法调用或标签）</p>
 */
@Getter
public class TraceData {

	private final String id = UUID.randomUUID().toString();

	@Setter
	private String parentId;

	private final long beginTime = System.currentTimeMillis();

	@Setter
	private long endTime;

	private final TraceLogDataType type;

	private String tagName;

	private Map<String, String[]> parameterMap;

	private Method method;

	private Object[] arguments;

	/**
	 * 标签
	 */
	public TraceData(String... values) {
		this.type = TraceLogDataType.TAG;
		// The values are joined with commas, so new TraceData("tag", "1") is named tag,1, and a
		// call with no values gives an empty name.
		this.tagName = String.join(",", values);
	}

	/**
	 * WEB 请求
	 */
	public TraceData(HttpServletRequest request) {
		this.type = TraceLogDataType.WEB;
		this.tagName = request.getRequestURI();
		this.parameterMap = request.getParameterMap();
	}

	/**
	 * 方法调用
	 */
	public TraceData(ProceedingJoinPoint pjp) {
		this.type = TraceLogDataType.METHOD;
		// The cast requires a method-execution join point, whose signature is a MethodSignature.
		this.method = ((MethodSignature) pjp.getSignature()).getMethod();
		this.arguments = pjp.getArgs();
	}
}
