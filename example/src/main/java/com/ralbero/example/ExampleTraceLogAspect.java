/*
 * Names which classes the inherited trace-log aspect applies to, by overriding its pointcut
 * method.
 */
package com.ralbero.example;

import com.ralbero.starter.log.tracelog.aspect.AbstractTraceLogAspect;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.stereotype.Component;

/**
 * <p>描述：跟踪日志切面，切入各 starter 的 controller 与 biz 类</p>
 */
@Aspect
@Component
public class ExampleTraceLogAspect extends AbstractTraceLogAspect {

    @Override
    @Pointcut("within(com.ralbero.starter..*) && (@within(org.springframework.stereotype.Controller)"
            + " || @within(org.springframework.web.bind.annotation.RestController) || within(com.ralbero.starter..biz..*))")
    public void traceLogPointcut() {
    }
}
