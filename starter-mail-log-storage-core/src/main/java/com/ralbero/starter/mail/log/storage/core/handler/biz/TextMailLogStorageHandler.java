/*
 * Handler registered for the TEXT storage type. It formats each request as one comma-separated
 * line and appends it to the file named by the typeTextFileName property. A single record is
 * checked, formatted and written at once. A batch is checked in full first; then all its lines are
 * built in parallel into one shared buffer and written with a single append.
 */
package com.ralbero.starter.mail.log.storage.core.handler.biz;

import cn.hutool.core.date.DatePattern;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.file.FileWriter;

import com.ralbero.starter.mail.log.storage.core.enums.MailLogStorageType;
import com.ralbero.starter.mail.log.storage.core.handler.annotation.MailLogStorageHandlerType;
import com.ralbero.starter.mail.log.storage.core.request.MailLogStorageReq;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
@MailLogStorageHandlerType(MailLogStorageType.TEXT)
public class TextMailLogStorageHandler extends DefaultMailLogStorageHandler {

    private static final Logger log = LoggerFactory.getLogger(TextMailLogStorageHandler.class);

    @Override
    public void recordSendMailLog(final MailLogStorageReq mailLogStorageReq) {
        checkMailLogStorageReq(mailLogStorageReq);

        StringBuffer stringBuffer = generatorLogInfo(mailLogStorageReq);

        writeLogInfo(stringBuffer);

    }

    @Override
    public void batchRecordMailSmsLog(final List<MailLogStorageReq> mailLogStorageReqs) {
        checkMailLogStorageReqs(mailLogStorageReqs);
        // The per-element check follows the list check, so every request is checked before any
        // line is built or written.
        mailLogStorageReqs.forEach(this::checkMailLogStorageReq);

        StringBuffer stringBuffers = new StringBuffer();

        // Lines land in the buffer in completion order, not list order. StringBuffer's
        // synchronized append keeps each whole line intact.
        mailLogStorageReqs.parallelStream().forEach(mailLogStorageReq -> {
            StringBuffer stringBuffer = generatorLogInfo(mailLogStorageReq);
            stringBuffers.append(stringBuffer.toString());
        });

        writeLogInfo(stringBuffers);
    }

    /**
     * 生成日志信息
     */
    private StringBuffer generatorLogInfo(MailLogStorageReq mailLogStorageReq) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("邮件平台类型:").append(mailLogStorageReq.getMailPlatformType()).append(",");
        // toString is called on recipientTos, so a null list throws NullPointerException here.
        // Other null fields are appended as the text "null".
        stringBuffer.append("收件人:").append(mailLogStorageReq.getRecipientTos().toString()).append(",");
        stringBuffer.append("邮件主题:").append(mailLogStorageReq.getSubject()).append(",");
        stringBuffer.append("邮件内容:").append(mailLogStorageReq.getContent()).append(",");
        stringBuffer.append("邮件类型:").append(mailLogStorageReq.getMailBodyType()).append(",");
        stringBuffer.append("发送时间:").append(DateUtil.format(mailLogStorageReq.getSendTime(), DatePattern.NORM_DATETIME_MS_FORMATTER)).append(",");
        stringBuffer.append("抄送人:").append(mailLogStorageReq.getRecipientCc()).append(",");
        stringBuffer.append("密送人:").append(mailLogStorageReq.getRecipientBcc()).append(",");
        // This counts elements, not bytes, and a null or empty list gives 0.
        stringBuffer.append("附件大小:").append(CollectionUtils.isEmpty(mailLogStorageReq.getAttachments()) ? 0 : mailLogStorageReq.getAttachments().size()).append(",");
        stringBuffer.append("图片大小:").append(CollectionUtils.isEmpty(mailLogStorageReq.getImages()) ? 0 : mailLogStorageReq.getImages().size());
        // The trailing newline keeps each request on its own line, so batch output can be joined
        // by plain concatenation.
        stringBuffer.append("\n");
        return stringBuffer;
    }

    /**
     * 日志记录到文本中去
     */
    private void writeLogInfo(final StringBuffer stringBuffer) {
        FileWriter writer = new FileWriter(mailLogStorageProperties.getTypeTextFileName());
        // FileWriter.append writes in append mode, so earlier records stay and each call adds to
        // the end of the file.
        writer.append(stringBuffer.toString());
    }
}
