/*
 * Handler registered for the LOG storage type. Both methods delegate straight to the default
 * logger-based behaviour, so its output matches DefaultMailLogStorageHandler.
 */
package com.ralbero.starter.mail.log.storage.core.handler.biz;

import com.ralbero.starter.mail.log.storage.core.enums.MailLogStorageType;
import com.ralbero.starter.mail.log.storage.core.handler.annotation.MailLogStorageHandlerType;
import com.ralbero.starter.mail.log.storage.core.request.MailLogStorageReq;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
@MailLogStorageHandlerType(MailLogStorageType.LOG)
public class LogMailLogStorageHandler extends DefaultMailLogStorageHandler {

    private static final Logger log = LoggerFactory.getLogger(LogMailLogStorageHandler.class);

    @Override
    public void recordSendMailLog(final MailLogStorageReq mailLogStorageReq) {

        super.recordSendMailLog(mailLogStorageReq);
    }

    @Override
    public void batchRecordMailSmsLog(final List<MailLogStorageReq> mailLogStorageReqs) {
        // The inherited batch method calls recordSendMailLog on this instance, so each element
        // passes through the override above before it reaches the default logging.
        super.batchRecordMailSmsLog(mailLogStorageReqs);

    }
}
