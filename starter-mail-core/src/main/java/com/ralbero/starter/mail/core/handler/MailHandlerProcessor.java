/*
 * Builds a map from mail platform type to handler class while the container starts. As a
 * BeanFactoryPostProcessor it runs after bean definitions are loaded but before ordinary beans are
 * created. It scans the handler package for classes carrying MailHandlerType, keys each class by
 * its annotation value, and registers the result as a MailHandlerContext singleton. The map holds
 * classes, not instances.
 */
package com.ralbero.starter.mail.core.handler;

import com.google.common.collect.Maps;
import com.ralbero.starter.mail.core.enums.MailPlatformType;
import com.ralbero.starter.mail.core.handler.annotation.MailHandlerType;
import com.ralbero.starter.spring.utils.content.ClassResourceLoaderAware;

import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.stereotype.Component;

/**
 * @description: 邮件处理器工厂类
 */
@Component
public class MailHandlerProcessor implements BeanFactoryPostProcessor {

    /**
     * 邮件处理器包路径
     */
    private static final String HANDLER_PACKAGE = "com.ralbero.starter.mail.core.handler";

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory configurableListableBeanFactory) throws BeansException {
        Map<MailPlatformType, Class> handlerMap = Maps.newConcurrentMap();
        ClassResourceLoaderAware.scan(HANDLER_PACKAGE, MailHandlerType.class).forEach(clazz -> {
            MailPlatformType type = clazz.getAnnotation(MailHandlerType.class).value();
            // A second class with the same platform type overwrites the entry of the class scanned
            // before it.
            handlerMap.put(type, clazz);
        });
        MailHandlerContext context = new MailHandlerContext(handlerMap);
        configurableListableBeanFactory.registerSingleton(MailHandlerContext.class.getName(), context);
    }
}
