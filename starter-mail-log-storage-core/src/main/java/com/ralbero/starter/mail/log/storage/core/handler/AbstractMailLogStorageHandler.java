/*
 * Base for storage handlers: subclasses implement single and batch recording, and can call the two
 * check helpers and read the injected properties.
 */
package com.ralbero.starter.mail.log.storage.core.handler;

import com.ralbero.starter.mail.log.storage.core.properties.MailLogStorageProperties;
import com.ralbero.starter.mail.log.storage.core.request.MailLogStorageReq;
import com.ralbero.starter.spring.utils.handler.AbstractHandler;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;

/**
 * <p>描述： AbstractMailLogStorageHandler </p>
 */
public abstract class AbstractMailLogStorageHandler extends AbstractHandler implements MailLogStorageHandler {

    @Autowired
    public MailLogStorageProperties mailLogStorageProperties;

    @Override
    public abstract void recordSendMailLog(MailLogStorageReq mailLogStorageReq);

    @Override
    public abstract void batchRecordMailSmsLog(List<MailLogStorageReq> mailLogStorageReqs);

    /**
     * 校验 MailLogStorageReq 信息
     *
     * @param mailLogStorageReq
     */
    public void checkMailLogStorageReq(MailLogStorageReq mailLogStorageReq){
        // Throws IllegalArgumentException when the request is null or its recipient collection is
        // null or empty.
        Assert.notNull(mailLogStorageReq,"邮件发送记录请求对象不能为空");
        Assert.notEmpty(mailLogStorageReq.getRecipientTos(),"收件人不能为空");
    }

    /**
     * 校验 MailLogStorageReq List 信息
     *
     * @param mailLogStorageReqs
     */
    public void checkMailLogStorageReqs(List<MailLogStorageReq> mailLogStorageReqs){
        // Only the list itself is checked here; elements without recipients pass and need
        // checkMailLogStorageReq called on each one.
        Assert.notEmpty(mailLogStorageReqs,"邮件发送记录请求对象列表不能为空");
    }

}
