/*
 * Runs as a bean factory post-processor, before ordinary beans are created, to build the storage
 * handler context. It takes the classes the scan returns from the handler package and keys each
 * one by the storage type in its CaptchaStorageHandlerType annotation. It then registers the
 * resulting context as a ready-made singleton, which CaptchaStorageBizImpl later injects.
 */
package com.ralbero.starter.captcha.storage.core.handler;

import com.google.common.collect.Maps;
import com.ralbero.starter.captcha.storage.core.enums.CaptchaStorageType;
import com.ralbero.starter.captcha.storage.core.handler.annotation.CaptchaStorageHandlerType;
import com.ralbero.starter.spring.utils.content.ClassResourceLoaderAware;

import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.stereotype.Component;

/**
 * <p>描述： 验证码存储处理器处理装配器 </p>
 */
@Component
public class CaptchaStorageHandlerProcessor implements BeanFactoryPostProcessor {

    private static final String HANDLER_PACKAGE = "com.ralbero.starter.captcha.storage.core.handler";

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
        Map<CaptchaStorageType, Class> handlerMap = Maps.newConcurrentMap();
        ClassResourceLoaderAware.scan(HANDLER_PACKAGE, CaptchaStorageHandlerType.class).forEach(clazz -> {
            CaptchaStorageType type = clazz.getAnnotation(CaptchaStorageHandlerType.class).value();
            // If two classes carry the same type, the one visited later replaces the earlier
            // entry.
            handlerMap.put(type, clazz);
        });
        beanFactory.registerSingleton(CaptchaStorageHandlerContext.class.getName(), new CaptchaStorageHandlerContext(handlerMap));
    }
}
