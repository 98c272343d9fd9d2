/*
 * Contract for platform handlers: one send path and one multi-recipient path, each returning
 * success.
 */
package com.ralbero.starter.sms.core.handler;

import com.ralbero.starter.sms.core.request.JavaSmsClientReq;

/**
 * @Description
 * <p>短信接口</p>
 */
public interface SmsHandler {

    boolean send(JavaSmsClientReq javaSmsClientReq);

    boolean multiSend(JavaSmsClientReq javaSmsClientReq);

}
