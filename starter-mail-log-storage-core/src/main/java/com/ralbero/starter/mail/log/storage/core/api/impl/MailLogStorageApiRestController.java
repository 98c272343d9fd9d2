/*
 * Exposes HTTP POST endpoints that take mail send-log records as JSON and hand them unchanged to
 * MailLogStorageBiz. The biz layer validates them, stamps send times and passes them to the
 * configured storage handler. The controller keeps no state and does no checking of its own.
 */
package com.ralbero.starter.mail.log.storage.core.api.impl;

import com.ralbero.global.common.request.BaseRequest;
import com.ralbero.starter.mail.log.storage.core.api.MailLogStorageApi;
import com.ralbero.starter.mail.log.storage.core.biz.MailLogStorageBiz;
import com.ralbero.starter.mail.log.storage.core.request.MailLogStorageReq;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>描述： MailLogStorageApiRestController </p>
 */
@RestController
@RequestMapping(value = "/mail/log/storage/record")
public class MailLogStorageApiRestController implements MailLogStorageApi {

    /**
     * Unused; both endpoints only delegate to the biz layer.
     */
    private static final Logger log = LoggerFactory.getLogger(MailLogStorageApiRestController.class);

    @Resource
    MailLogStorageBiz mailLogStorageBiz;

    /**
     * Handles POST /mail/log/storage/record. The body is bound to a BaseRequest wrapping one
     * record, and the void return gives an empty response body.
     */
    @Override
    @PostMapping
    public void recordSendMailLog(@RequestBody BaseRequest<MailLogStorageReq> mailLogStorageReq) {
        mailLogStorageBiz.recordSendMailLog(mailLogStorageReq);
    }

    @Override
    @PostMapping(value = "batch")
    public void batchRecordMailSmsLog(@RequestBody BaseRequest<List<MailLogStorageReq>> mailLogStorageReqs) {
        mailLogStorageBiz.batchRecordMailSmsLog(mailLogStorageReqs);
    }
}
