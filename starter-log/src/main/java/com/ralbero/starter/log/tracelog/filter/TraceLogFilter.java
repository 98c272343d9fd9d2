/*
 * Servlet filter that opens a per-thread trace for each outermost web request, runs the rest of
 * the chain inside it and then prints the collected tree. A request attribute keeps nested
 * dispatches of the same request from opening a second trace. init copies the enable and
 * maxShowParam settings into TraceLogUtil's static state, which the aspect and the formatter read.
 * The holder is started before the root entry is pushed and cleared in finally, so each request
 * begins and ends with empty stacks.
 */
package com.ralbero.starter.log.tracelog.filter;

import com.ralbero.starter.log.tracelog.domain.TraceData;
import com.ralbero.starter.log.tracelog.holder.TraceLogHolder;
import com.ralbero.starter.log.tracelog.util.TraceLogUtil;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * WEB请求的统一入口
 *
 */
public class TraceLogFilter implements Filter{

	public static final String ALREADY_FILTERED_SUFFIX = ".FILTERED";

	/** 是否可用 */
	private boolean enable;
	/** 最小写入时间 */
	private int minTime;

	private static final int DEC=10;

	@Override
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		if(enable){
			HttpServletRequest req=(HttpServletRequest) request;
			HttpServletResponse res=(HttpServletResponse) response;



			// Ensure that filter is only applied once per request
			String alreadyFilteredAttributeName = getAlreadyFilteredAttributeName();
			// A forward or include of a request already inside this filter passes straight
			// through, so only the outermost dispatch creates the root entry.
			if (request.getAttribute(alreadyFilteredAttributeName) != null) {
				// Proceed without invoking this filter...
				chain.doFilter(req, res);
			}else{
				request.setAttribute(alreadyFilteredAttributeName, Boolean.TRUE);


				Enumeration<String> parameterNames=req.getParameterNames();
				Map<String, String> reqDataMap=new HashMap<>();
				while(parameterNames.hasMoreElements()){
					String name=parameterNames.nextElement();
					String value=request.getParameter(name);
					reqDataMap.put(name, value);
				}


				// Clearing first makes the root entry the bottom of the data stack, which
				// TraceLogUtil.log reads first with pollLast.
				TraceLogHolder.start();
				TraceData traceData=new TraceData(req);
				TraceLogHolder.push(traceData);
				TraceLogHolder.pushId(traceData);
				try {
					chain.doFilter(req, res);
					long endTime=System.currentTimeMillis();
					// With minTime 100, a request taking 80 ms is not printed and its entries are
					// discarded by clear. When chain.doFilter throws, nothing is printed either.
					if(endTime-traceData.getBeginTime()>=minTime){
						traceData.setEndTime(endTime);
						TraceLogHolder.popId();
						TraceLogHolder.log();
					}

				} finally {
					// Clearing on every path keeps a pooled thread from carrying this request's
					// entries into the next one.
					request.removeAttribute(alreadyFilteredAttributeName);
					TraceLogHolder.clear();
				}


			}

		}else{
			chain.doFilter(request, response);
		}
	}

	/**
	 * Built from the runtime class, so a subclass gets its own attribute name, for example "<class
	 * name>.FILTERED".
	 */
	protected String getAlreadyFilteredAttributeName() {
		String name = getClass().getName();
		return name + ALREADY_FILTERED_SUFFIX;
	}

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		// A missing or non-"true" value yields false, which leaves tracing off.
		enable=Boolean.valueOf(filterConfig.getInitParameter("enable"));
		// Integer.parseInt throws NumberFormatException when the parameter is absent or not
		// decimal, so minTime and maxShowParam must both be configured.
		minTime=Integer.parseInt(filterConfig.getInitParameter("minTime"), DEC);

		int maxShowParam = Integer.parseInt(filterConfig.getInitParameter("maxShowParam"), DEC);

		TraceLogUtil.setEnable(enable);
		TraceLogUtil.setMaxShowParam(maxShowParam);
	}

	@Override
	public void destroy() {

	}



}
