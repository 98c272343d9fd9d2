/*
 * Declares a callback that receives the unified SMS client request for logging.
 */
package com.ralbero.starter.sms.core.biz;

import com.ralbero.starter.sms.core.request.JavaSmsClientReq;

/**
 * @Description
 * <p>短信发送日志输出</p>
 */
public interface SmsLogBiz {
    void saveSendSmsLog(JavaSmsClientReq javaSmsClientReq);
}
