package com.ralbero.starter.mail.log.storage.core.handler;

import com.ralbero.starter.mail.log.storage.core.request.MailLogStorageReq;

import java.util.List;

/**
 * <p>描述： 邮件日志接口 </p>
 */
public interface MailLogStorageHandler {

    /**
     * 记录邮件发送日志
     *
     * @param mailLogStorageReq
     */
    void recordSendMailLog(MailLogStorageReq mailLogStorageReq);

    /**
     * 批量记录邮件发送日志
     *
     * @param mailLogStorageReqs
     */
    void batchRecordMailSmsLog(List<MailLogStorageReq> mailLogStorageReqs);
}
