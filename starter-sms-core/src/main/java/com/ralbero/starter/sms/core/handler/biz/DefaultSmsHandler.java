package com.ralbero.starter.sms.core.handler.biz;

import com.ralbero.starter.sms.core.handler.AbstractSmsHandler;

/**
 * <p>描述：短信处理器默认基类</p>
 */
public abstract class DefaultSmsHandler extends AbstractSmsHandler {

}
