/*
 * Specialises AbstractHandlerContext for MailLogStorageType keys and passes the map from storage
 * type to handler class straight to the superclass.
 */
package com.ralbero.starter.mail.log.storage.core.handler;

import com.ralbero.starter.mail.log.storage.core.enums.MailLogStorageType;
import com.ralbero.starter.spring.utils.handler.AbstractHandlerContext;

import java.util.Map;

/**
 * <p>描述：邮件日志存储处理器上下文</p>
 */
public class MailLogStorageHandlerContext extends AbstractHandlerContext<MailLogStorageType> {

    public MailLogStorageHandlerContext(Map<MailLogStorageType, Class> handlerMap) {
        super(handlerMap);
    }
}
