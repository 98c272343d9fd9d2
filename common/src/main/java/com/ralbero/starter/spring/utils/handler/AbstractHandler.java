package com.ralbero.starter.spring.utils.handler;

/**
 * <p>描述：处理器基类</p>
 */
public abstract class AbstractHandler {
}
