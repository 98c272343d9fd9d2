/*
 * Validates incoming send-log requests, picks a storage handler from the configured type, and
 * forwards the records with a send time set on each. Both entry points check the input first, then
 * look up the handler, then stamp times. A failed assertion therefore throws
 * IllegalArgumentException before any handler is resolved or any record is changed.
 */
package com.ralbero.starter.mail.log.storage.core.biz.impl;

import com.ralbero.global.common.request.BaseRequest;
import com.ralbero.starter.mail.log.storage.core.biz.MailLogStorageBiz;
import com.ralbero.starter.mail.log.storage.core.enums.MailLogStorageType;
import com.ralbero.starter.mail.log.storage.core.handler.AbstractMailLogStorageHandler;
import com.ralbero.starter.mail.log.storage.core.handler.MailLogStorageHandlerContext;
import com.ralbero.starter.mail.log.storage.core.properties.MailLogStorageProperties;
import com.ralbero.starter.mail.log.storage.core.request.MailLogStorageReq;
import com.ralbero.starter.utils.date.DateUtils;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

/**
 * <p>描述： MailLogStorageBizImpl </p>
 */
@Component
public class MailLogStorageBizImpl implements MailLogStorageBiz {

    @Resource
    MailLogStorageHandlerContext mailLogStorageHandlerContext;

    @Autowired
    MailLogStorageProperties mailLogStorageProperties;

    @Override
    public void recordSendMailLog(BaseRequest<MailLogStorageReq> mailLogStorageReq) {
        checkMailLogStorageReq(mailLogStorageReq);
        AbstractMailLogStorageHandler handler = getAbstractMailLogStorageHandler();
        MailLogStorageReq mailLogStorageReqReq = mailLogStorageReq.getData();
        // The send time is set here on the server, replacing any value the caller supplied.
        mailLogStorageReqReq.setSendTime(DateUtils.now());
        handler.recordSendMailLog(mailLogStorageReqReq);
    }

    @Override
    public void batchRecordMailSmsLog(BaseRequest<List<MailLogStorageReq>> mailLogStorageReqs) {

        Assert.notNull(mailLogStorageReqs, "邮件发送记录请求对象不能为空");
        Assert.notEmpty(mailLogStorageReqs.getData(), "邮件发送记录请求对象集合不能为空");
        // Each element is wrapped with BaseRequest.simple so the single-record check can be
        // reused; one element with no recipients aborts the whole batch.
        mailLogStorageReqs.getData().parallelStream().forEach(mailLogStorageReq -> checkMailLogStorageReq(BaseRequest.simple(mailLogStorageReq)));
        AbstractMailLogStorageHandler handler = getAbstractMailLogStorageHandler();
        List<MailLogStorageReq> mailLogStorageReqReqs = mailLogStorageReqs.getData();
        // Each record gets its own DateUtils.now() call on a parallel stream, so records in one
        // batch can carry slightly different times.
        mailLogStorageReqReqs.parallelStream().forEach(mailLogStorageReq -> mailLogStorageReq.setSendTime(DateUtils.now()));

        handler.batchRecordMailSmsLog(mailLogStorageReqReqs);
    }

    /**
     * 校验 MailLogStorageReq 信息
     *
     * @param mailLogStorageReq
     */
    private void checkMailLogStorageReq(BaseRequest<MailLogStorageReq> mailLogStorageReq) {
        Assert.notNull(mailLogStorageReq, "邮件发送记录请求对象不能为空");
        Assert.notNull(mailLogStorageReq.getData(), "邮件发送记录请求对象不能为空");
        Assert.notEmpty(mailLogStorageReq.getData().getRecipientTos(), "收件人不能为空");
    }

    /**
     * 获取处理器实例
     *
     * @return
     */
    private AbstractMailLogStorageHandler getAbstractMailLogStorageHandler() {
        // The cast assumes that whatever the context returns for the chosen type extends
        // AbstractMailLogStorageHandler; anything else fails with ClassCastException.
        return (AbstractMailLogStorageHandler) mailLogStorageHandlerContext.getInstance(getMailLogStorageType());
    }

    /**
     * Falls back to LOG when the property is null or empty, or when it matches no key in
     * mailLogStorageTypeMap. Matching is exact: "DB" selects DB, while "db" or "MYSQL" gives LOG.
     */
    private MailLogStorageType getMailLogStorageType() {
        String type = mailLogStorageProperties.getType();
        MailLogStorageType mailLogStorageType = MailLogStorageType.LOG;
        if (StringUtils.hasLength(type) && !Objects.isNull(MailLogStorageType.mailLogStorageTypeMap.get(type))) {
            mailLogStorageType = MailLogStorageType.mailLogStorageTypeMap.get(type);
        }
        return mailLogStorageType;

    }

}
