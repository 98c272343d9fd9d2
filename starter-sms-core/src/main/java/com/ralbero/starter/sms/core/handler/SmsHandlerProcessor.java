/*
 * Builds the platform-to-handler registry before beans are instantiated. As a
 * BeanFactoryPostProcessor, it scans the handler package for classes annotated with SmsHandlerType
 * and keys each class by the platform the annotation names. It then registers the resulting
 * SmsHandlerContext as a singleton, which SmsSendBizImpl later queries.
 */
package com.ralbero.starter.sms.core.handler;

import com.google.common.collect.Maps;
import com.ralbero.starter.sms.core.enums.SmsPlatformType;
import com.ralbero.starter.sms.core.handler.annotation.SmsHandlerType;
import com.ralbero.starter.spring.utils.content.ClassResourceLoaderAware;

import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.stereotype.Component;

/**
 * @Description
 * <p>短信处理器处理</p>
 */
@Component
public class SmsHandlerProcessor implements BeanFactoryPostProcessor {
    /**
     * 扫描的包名
     */
    private static final String HANDLER_PACKAGE = "com.ralbero.starter.sms.core.handler";

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
        // If two scanned classes carry the same platform type, the one visited last replaces the
        // earlier entry. A platform with no annotated class gets no entry.
        Map<SmsPlatformType, Class> handlerMap = Maps.newConcurrentMap();
        ClassResourceLoaderAware.scan(HANDLER_PACKAGE, SmsHandlerType.class).forEach(clazz -> {
            SmsHandlerType annotation = clazz.getAnnotation(SmsHandlerType.class);
            SmsPlatformType type = annotation.value();
            handlerMap.put(type, clazz);
        });
        SmsHandlerContext context = new SmsHandlerContext(handlerMap);
        // Registered under the fully qualified class name as a ready-made instance, so the normal
        // bean creation callbacks are skipped for it.
        beanFactory.registerSingleton(SmsHandlerContext.class.getName(), context);
    }
}
