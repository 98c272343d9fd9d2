/*
 * Default handler that writes each mail log request to the SLF4J logger at info level instead of
 * storing it anywhere else. The batch method checks the whole list, then passes each element to
 * the single-record method in parallel.
 */
package com.ralbero.starter.mail.log.storage.core.handler.biz;

import cn.hutool.core.date.DatePattern;
import cn.hutool.core.date.DateUtil;

import com.ralbero.starter.mail.log.storage.core.handler.AbstractMailLogStorageHandler;
import com.ralbero.starter.mail.log.storage.core.request.MailLogStorageReq;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 邮件日志存储默认实现
 */
@Component
public class DefaultMailLogStorageHandler extends AbstractMailLogStorageHandler {

    private static final Logger log = LoggerFactory.getLogger(DefaultMailLogStorageHandler.class);

    @Override
    public void recordSendMailLog(final MailLogStorageReq mailLogStorageReq) {

        // The inherited check runs before any field of the request is read.
        checkMailLogStorageReq(mailLogStorageReq);

        // The last two values are element counts, not byte sizes. A null or empty list logs 0, and
        // a list of three attachments logs 3.
        log.info("存储邮件日志默认实现.邮件平台类型:{},收件人:{},邮件主题:{},邮件内容:{},邮件类型:{},发送时间:{},抄送人:{},密送人:{},附件大小:{},图片大小:{}"
                , mailLogStorageReq.getMailPlatformType()
                , mailLogStorageReq.getRecipientTos()
                , mailLogStorageReq.getSubject()
                , mailLogStorageReq.getContent()
                , mailLogStorageReq.getMailBodyType()
                , DateUtil.format(mailLogStorageReq.getSendTime(), DatePattern.NORM_DATETIME_MS_FORMATTER)
                , mailLogStorageReq.getRecipientCc()
                , mailLogStorageReq.getRecipientBcc()
                , CollectionUtils.isEmpty(mailLogStorageReq.getAttachments()) ? 0 : mailLogStorageReq.getAttachments().size()
                , CollectionUtils.isEmpty(mailLogStorageReq.getImages()) ? 0 : mailLogStorageReq.getImages().size()
        );
    }

    @Override
    public void batchRecordMailSmsLog(final List<MailLogStorageReq> mailLogStorageReqs) {

        checkMailLogStorageReqs(mailLogStorageReqs);

        // The call goes to the subclass override of recordSendMailLog when there is one, so a
        // subclass that uses this batch method reuses its own single-record path. The parallel
        // stream fixes no order among the log lines.
        mailLogStorageReqs.parallelStream().forEach(mailLogStorageReq -> recordSendMailLog(mailLogStorageReq));
    }
}
