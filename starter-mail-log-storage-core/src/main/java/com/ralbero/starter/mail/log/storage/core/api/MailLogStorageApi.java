package com.ralbero.starter.mail.log.storage.core.api;

import com.ralbero.global.common.request.BaseRequest;
import com.ralbero.starter.mail.log.storage.core.request.MailLogStorageReq;

import java.util.List;

/**
* <p>描述： MailLogStorageApi </p>
*/
public interface MailLogStorageApi {

    /**
     * 记录邮件发送日志
     * @param mailLogStorageReq
     */
    public void recordSendMailLog(BaseRequest<MailLogStorageReq> mailLogStorageReq);

    /**
     * 批量记录邮件发送日志
     * @param mailLogStorageReqs
     */
    public void batchRecordMailSmsLog(BaseRequest<List<MailLogStorageReq>> mailLogStorageReqs);

}
