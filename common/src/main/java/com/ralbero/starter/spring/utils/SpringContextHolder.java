/*
 * Keeps Spring's ApplicationContext in a static field so code outside the container can look up
 * beans. Spring must create this component and call setApplicationContext before getBean is used;
 * otherwise the static field is still null.
 */
package com.ralbero.starter.spring.utils;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;

/**
 * <p>描述：Spring上下文持有者</p>
 */
@Component
public class SpringContextHolder implements ApplicationContextAware {

    /**
     * Static and shared by the whole class loader; a later context replaces an earlier one.
     */
    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) {
        applicationContext = context;
    }

    /**
     * The bean whose own class is the given one; beans of its subclasses are passed over.
     */
    public static <T> T getBean(Class<T> clazz) {
        for (String name : applicationContext.getBeanNamesForType(clazz)) {
            // getUserClass removes a CGLIB proxy subclass, so a proxied bean of exactly clazz
            // still matches. For example, if beans of A and its subclass B both exist, getBean(A)
            // returns the A bean instead of failing as ambiguous.
            if (ClassUtils.getUserClass(applicationContext.getType(name)) == clazz) {
                return applicationContext.getBean(name, clazz);
            }
        }
        // When no bean has exactly this class, Spring's lookup by type is used, which throws if it
        // finds none or several.
        return applicationContext.getBean(clazz);
    }
}
