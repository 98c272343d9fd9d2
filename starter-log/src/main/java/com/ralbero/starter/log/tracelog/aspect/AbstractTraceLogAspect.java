/*
 * Around advice that records each call matched by a subclass's traceLogPointcut as a nested trace
 * entry on the current thread. Subclasses supply the pointcut expression through the abstract
 * method. The entries are later printed by the filter.
 */
package com.ralbero.starter.log.tracelog.aspect;

import com.ralbero.starter.log.tracelog.domain.TraceData;
import com.ralbero.starter.log.tracelog.holder.TraceLogHolder;
import com.ralbero.starter.log.tracelog.util.TraceLogUtil;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 一定要配置包的路径
 *
 */
@Component
public abstract class AbstractTraceLogAspect {

	private static final Logger log= LoggerFactory.getLogger(AbstractTraceLogAspect.class);

	public abstract void traceLogPointcut();

	@Around("traceLogPointcut()")
	public Object aroundTraceLog(ProceedingJoinPoint pjp) throws Throwable{
		// The flag is static in TraceLogUtil and is set by TraceLogFilter.init, so calls run
		// untraced until the filter has initialised with enable=true.
		if(TraceLogUtil.isEnable()){
			TraceData traceData=new TraceData(pjp);
			TraceLogHolder.push(traceData);
			// Pushing the id makes this call the parent of any traced call or tag made inside it.
			TraceLogHolder.pushId(traceData);
			try {
				return pjp.proceed(pjp.getArgs());
			} catch (Throwable e) {
				log.warn("{}", e);
				throw  e;
			} finally {
				// Runs on success and on failure, so the id stack stays balanced. The entry itself
				// stays on the data stack for later output.
				traceData.setEndTime(System.currentTimeMillis());
				TraceLogHolder.popId();
			}
		}else{
			return pjp.proceed(pjp.getArgs());
		}
	}
}
