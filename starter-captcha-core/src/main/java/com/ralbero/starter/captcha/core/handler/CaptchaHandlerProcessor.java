/*
 * While the bean factory is being post-processed, scans the handler package for classes annotated
 * with CaptchaHandlerType. It maps each annotation's business type to its class and registers that
 * map inside a CaptchaHandlerContext singleton. Because this runs as a BeanFactoryPostProcessor,
 * the context is registered before ordinary beans are created.
 */
package com.ralbero.starter.captcha.core.handler;

import com.google.common.collect.Maps;
import com.ralbero.starter.captcha.core.enums.BusinessCaptchaType;
import com.ralbero.starter.captcha.core.handler.annotation.CaptchaHandlerType;
import com.ralbero.starter.spring.utils.content.ClassResourceLoaderAware;

import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.stereotype.Component;

/**
 *
 * JAVA通用验证码
 *
 *
 */
@Component
public class CaptchaHandlerProcessor implements BeanFactoryPostProcessor {

    /**
     * Handler classes outside this package are not found by the scan.
     */
    private static final String HANDLER_PACKAGE = "com.ralbero.starter.captcha.core.handler";

    @Override
    public void postProcessBeanFactory(final ConfigurableListableBeanFactory beanFactory) throws BeansException {
        Map<BusinessCaptchaType, Class> handlerMap = Maps.newConcurrentMap();
        ClassResourceLoaderAware.scan(HANDLER_PACKAGE, new Class[]{CaptchaHandlerType.class})
                .forEach(clazz -> {
                    BusinessCaptchaType type = clazz.getAnnotation(CaptchaHandlerType.class).value();
                    // If two classes declare the same type, the one scanned later replaces the
                    // earlier one.
                    handlerMap.put(type, clazz);
                });
        CaptchaHandlerContext context = new CaptchaHandlerContext(handlerMap);
        beanFactory.registerSingleton(CaptchaHandlerContext.class.getName(), context);
    }
}
