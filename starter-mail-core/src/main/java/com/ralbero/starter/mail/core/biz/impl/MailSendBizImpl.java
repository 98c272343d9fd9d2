/*
 * Sends mail through whichever platform is configured. Every entry point resolves the platform
 * type from mail.platform.type, falling back to SPRING_BOOT_MAIL, fetches that platform's handler
 * from MailHandlerContext, and passes it a JavaMailClientReq built from its inputs. The argument
 * assertions run before the try blocks, so invalid input throws IllegalArgumentException to the
 * caller, while any exception during building or sending is logged and turned into false. Batch
 * sending runs sendMail once per request on a parallel stream.
 */
package com.ralbero.starter.mail.core.biz.impl;

import com.ralbero.global.common.request.BaseRequest;
import com.ralbero.starter.mail.core.biz.MailSendBiz;
import com.ralbero.starter.mail.core.enums.MailBodyType;
import com.ralbero.starter.mail.core.enums.MailPlatformType;
import com.ralbero.starter.mail.core.handler.MailHandlerContext;
import com.ralbero.starter.mail.core.handler.biz.DefaultMailHandler;
import com.ralbero.starter.mail.core.properties.MailPlatformProperties;
import com.ralbero.starter.mail.core.request.JavaMailClientReq;
import com.ralbero.starter.mail.core.request.MailSendReq;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

/**
 * <p>描述：邮件发送逻辑实现</p>
 */
@Component
public class MailSendBizImpl implements MailSendBiz {
    private static final Logger log = LoggerFactory.getLogger(MailSendBizImpl.class);

    @Resource
    MailHandlerContext mailHandlerContext;

    @Autowired
    MailPlatformProperties mailPlatformProperties;

    @Override
    public boolean sendSimpleMail(String to, String subject, String content) {
        // The simple and HTML variants differ only in the body type they pass down.
        return sendTextMail(to, subject, content, MailBodyType.Text);
    }

    @Override
    public boolean sendHtmlMail(String to, String subject, String content) {
        return sendTextMail(to, subject, content, MailBodyType.HTML);
    }

    @Override
    public boolean sendMail(BaseRequest<MailSendReq> baseRequest) {
        Assert.notNull(baseRequest, "邮件发送请求对象不能为空");
        Assert.notNull(baseRequest.getData(), "邮件发送请求对象不能为空");
        // Only recipientTos must be non-empty; cc, bcc, files and images go to the builder
        // unchecked.
        Assert.notEmpty(baseRequest.getData().getRecipientTos(), "邮件接收人不能为空");
        try {
            DefaultMailHandler mailHandler = getDefaultMailHandler();
            MailSendReq mailSendReq = baseRequest.getData();
            // The platform is read from the properties on every call, so a change to
            // mail.platform.type takes effect on the next send.
            JavaMailClientReq javaMailClientReq = new JavaMailClientReq.JavaMailClientReqBuilder()
                    .mailPlatformType(getMailPlatformType().getType())
                    .subject(mailSendReq.getSubject())
                    .content(mailSendReq.getContent())
                    .mailBodyType(mailSendReq.getMailBodyType())
                    .recipientTos(mailSendReq.getRecipientTos())
                    .recipientCc(mailSendReq.getRecipientCc())
                    .recipientBcc(mailSendReq.getRecipientBcc())
                    .attachments(mailSendReq.getFiles())
                    .images(mailSendReq.getImages())
                    .build();
            return mailHandler.send(javaMailClientReq);
        } catch (Exception e) {
            log.error("发送邮件异常", e);
            return false;
        }
    }

    @Override
    public boolean batchSendMail(BaseRequest<List<MailSendReq>> baseRequest) {
        Assert.notNull(baseRequest, "邮件发送请求对象不能为空");
        Assert.notEmpty(baseRequest.getData(), "邮件发送请求对象不能为空");
        try {
            // The boolean returned for each request is discarded, so this returns true unless an
            // item throws; an item with no recipients fails its assertion, and that exception
            // leaves the stream and makes this return false.
            baseRequest.getData().parallelStream().forEach(mailSendReq -> sendMail(BaseRequest.simple(mailSendReq)));
            return true;
        } catch (Exception e) {
            log.error("发送邮件异常", e);
            return false;
        }
    }

    private boolean sendTextMail(String to, String subject, String content, MailBodyType mailBodyType) {
        // Only the recipient is checked; a null subject or content goes on to the handler, and the
        // single address becomes a one-element list.
        Assert.notNull(to, "收件人不能为空");
        try {
            DefaultMailHandler mailHandler = getDefaultMailHandler();
            JavaMailClientReq javaMailClientReq = new JavaMailClientReq.JavaMailClientReqBuilder()
                    .mailPlatformType(getMailPlatformType().getType())
                    .subject(subject)
                    .content(content)
                    .mailBodyType(mailBodyType)
                    .recipientTos(Arrays.asList(to))
                    .build();
            return mailHandler.send(javaMailClientReq);
        } catch (Exception e) {
            log.error("发送邮件异常", e);
            return false;
        }
    }

    private DefaultMailHandler getDefaultMailHandler() {
        // Resolves the platform again and casts the handler from the context; a handler that does
        // not extend DefaultMailHandler would throw ClassCastException, which the callers' catch
        // blocks turn into false.
        return (DefaultMailHandler) mailHandlerContext.getInstance(getMailPlatformType());
    }

    /**
     * 未配置或未知的类型使用SPRING_BOOT_MAIL
     */
    private MailPlatformType getMailPlatformType() {
        String type = mailPlatformProperties.getType();
        MailPlatformType mailPlatformType = MailPlatformType.SPRING_BOOT_MAIL;
        // hasLength rejects null and empty values first, which also keeps a null key away from the
        // concurrent map; for example, TENCENT resolves to TENCENT, while UNKNOWN or an empty
        // value keeps SPRING_BOOT_MAIL.
        if (StringUtils.hasLength(type) && !Objects.isNull(MailPlatformType.mailPlatformTypeMap.get(type))) {
            mailPlatformType = MailPlatformType.mailPlatformTypeMap.get(type);
        }
        return mailPlatformType;
    }
}
