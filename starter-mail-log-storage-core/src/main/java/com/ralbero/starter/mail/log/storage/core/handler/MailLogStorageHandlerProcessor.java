/*
 * Runs before ordinary beans are created and scans the handler package for classes carrying
 * MailLogStorageHandlerType. It maps each annotation's storage type to its class, then registers a
 * MailLogStorageHandlerContext built from that map as a ready singleton named after its class.
 * MailLogStorageBizImpl later asks that context for the handler matching the configured type.
 */
package com.ralbero.starter.mail.log.storage.core.handler;

import com.google.common.collect.Maps;
import com.ralbero.starter.mail.log.storage.core.enums.MailLogStorageType;
import com.ralbero.starter.mail.log.storage.core.handler.annotation.MailLogStorageHandlerType;
import com.ralbero.starter.spring.utils.content.ClassResourceLoaderAware;

import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.stereotype.Component;

/**
 * <p>描述： 邮件日志处理器处理装配器 </p>
 */
@Component
public class MailLogStorageHandlerProcessor implements BeanFactoryPostProcessor {

    private static final String HANDLER_PACKAGE = "com.ralbero.starter.mail.log.storage.core.handler";

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
        Map<MailLogStorageType, Class> handlerMap = Maps.newConcurrentMap();
        ClassResourceLoaderAware.scan(HANDLER_PACKAGE, MailLogStorageHandlerType.class).forEach(clazz -> {
            MailLogStorageType type = clazz.getAnnotation(MailLogStorageHandlerType.class).value();
            // If two classes declare the same type, the one scanned last replaces the earlier
            // entry.
            handlerMap.put(type, clazz);
        });
        MailLogStorageHandlerContext context = new MailLogStorageHandlerContext(handlerMap);
        beanFactory.registerSingleton(MailLogStorageHandlerContext.class.getName(), context);
    }
}
