/*
 * Resolves a handler from a key: subclasses supply a map from key to handler class, and
 * getInstance turns the class into its Spring bean through SpringContextHolder. The context must
 * already be set there.
 */
package com.ralbero.starter.spring.utils.handler;

import com.ralbero.starter.spring.utils.SpringContextHolder;

import java.util.Map;

/**
 * <p>描述：处理器上下文，按类型取出注册的处理器</p>
 */
public abstract class AbstractHandlerContext<K> {

    private final Map<K, Class> handlerMap;

    protected AbstractHandlerContext(Map<K, Class> handlerMap) {
        this.handlerMap = handlerMap;
    }

    /**
     * The Spring bean of the class registered for the type.
     */
    public Object getInstance(K type) {
        Class clazz = handlerMap.get(type);
        // An unregistered key fails at once with the key in the message instead of returning null.
        if (clazz == null) {
            throw new IllegalArgumentException("not found handler for type: " + type);
        }
        return SpringContextHolder.getBean(clazz);
    }
}
