/*
 * Builds and sends a multipart MIME email through Spring's JavaMailSender for the SPRING_BOOT_MAIL
 * platform. send checks the request with the inherited checkJavaMailClient and creates one
 * message. It then fills sender, recipients, subject, date, body, cc, bcc, attachments and inline
 * images through private helpers that all write into one shared MimeMessageHelper. The sender
 * address comes from Spring Boot's mail properties, and inline-image content ids come from a
 * prefix in the platform properties. Errors while building the message return false, while the
 * final send call sits outside those try blocks.
 */
package com.ralbero.starter.mail.core.handler.biz;

import cn.hutool.core.codec.Base64;

import com.ralbero.starter.mail.core.enums.MailBodyType;
import com.ralbero.starter.mail.core.enums.MailPlatformType;
import com.ralbero.starter.mail.core.handler.annotation.MailHandlerType;
import com.ralbero.starter.mail.core.properties.MailPlatformProperties;
import com.ralbero.starter.mail.core.request.FileData;
import com.ralbero.starter.mail.core.request.JavaMailClientReq;
import com.ralbero.starter.utils.date.DateUtils;

import java.util.List;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.mail.MailProperties;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Component
@MailHandlerType(MailPlatformType.SPRING_BOOT_MAIL)
public class SpringBootMailHandler extends DefaultMailHandler {
    private final static Logger log = LoggerFactory.getLogger(SpringBootMailHandler.class);
    /**
     * Its username is used as the From address of every message.
     */
    @Autowired
    MailProperties mailProperties;

    /**
     * Supplies the prefix used to build inline-image content ids.
     */
    @Autowired
    MailPlatformProperties mailPlatformProperties;

    @Autowired
    JavaMailSender javaMailSender;

    /**
     * Only writes a debug log line; the send path never calls it.
     */
    public void testStrategyPattern(){
        log.debug("SpringBootMailHandler");
    }

    @Override
    public boolean send(@Valid JavaMailClientReq javaMailClientReq) {
        checkJavaMailClient(javaMailClientReq);
        MimeMessage mimeMessage = javaMailSender.createMimeMessage();
        MimeMessageHelper helper = null;
        try {
            // The multipart flag is true so the helper can accept attachment and inline parts as
            // well as the body.
            helper = new MimeMessageHelper(mimeMessage, true);
        } catch (MessagingException e) {
            log.error("设置带附件参数错误", e);
        }

        try {
            // Converts the recipient list to the array form setTo takes; an empty list yields a
            // zero-length array.
            String[] recipientTos = javaMailClientReq.getRecipientTos().toArray(new String[]{});
            helper.setFrom(mailProperties.getUsername());
            helper.setTo(recipientTos);
            helper.setSubject(javaMailClientReq.getSubject());
            helper.setSentDate(DateUtils.now());
            // The body is set before inline images are added, which is the order MimeMessageHelper
            // expects for inline parts.
            updateText(javaMailClientReq, helper);
            updateCc(helper, javaMailClientReq.getRecipientCc());
            updateBcc(helper, javaMailClientReq.getRecipientBcc());
            updateAttachment(javaMailClientReq, helper);
            updateImage(javaMailClientReq, helper);

        } catch (MessagingException e) {
            log.error("发送邮件异常", e);
            return false;
        } catch (Exception e) {
            log.error("发送邮件异常", e);
            return false;
        }

        // Any exception thrown here is not caught by the blocks above, so it reaches the caller
        // instead of producing false.
        javaMailSender.send(mimeMessage);

        return true;
    }

    private void updateText(JavaMailClientReq javaMailClient, MimeMessageHelper helper) throws MessagingException {
        // Only an HTML body type marks the text as HTML; a null or any other type is sent as plain
        // text.
        if (MailBodyType.HTML.equals(javaMailClient.getMailBodyType())) {
            helper.setText(javaMailClient.getContent(), true);
        }else {
            helper.setText(javaMailClient.getContent());
        }
    }

    private void updateCc(MimeMessageHelper helper, List<String> recipientCc) throws MessagingException {
        // A null or empty list leaves the Cc header unset.
        if(!CollectionUtils.isEmpty(recipientCc)){
            helper.setCc(recipientCc.toArray(new String[]{}));
        }
    }

    private void updateBcc(MimeMessageHelper helper, List<String> recipientBcc) throws MessagingException {
        // A null or empty list leaves the Bcc header unset.
        if(!CollectionUtils.isEmpty(recipientBcc)){
            helper.setBcc(recipientBcc.toArray(new String[]{}));
        }
    }

    private void updateAttachment(JavaMailClientReq javaMailClient, MimeMessageHelper helper){
        if (!CollectionUtils.isEmpty(javaMailClient.getAttachments())) {
            javaMailClient.getAttachments().stream().forEach((fileData) -> {
                ByteArrayResource inputStreamSource = null;
                // A non-empty Base64 string takes priority over raw bytes. If an attachment fails
                // to attach, the error is logged and that file is skipped, while the remaining
                // files are still attached.
                if (StringUtils.hasLength(fileData.getBase64Str())){
                    inputStreamSource = new ByteArrayResource(Base64.decode(fileData.getBase64Str()));
                }else {
                    inputStreamSource = new ByteArrayResource(fileData.getData());
                }
                try {
                    helper.addAttachment(fileData.getFileName(), inputStreamSource);
                } catch (MessagingException e) {
                    log.error("设置邮件附件发生异常", e);
                }
            });
        }
    }

    private void updateImage(JavaMailClientReq javaMailClient, MimeMessageHelper helper){
        if (!CollectionUtils.isEmpty(javaMailClient.getImages())) {
            List<FileData> images = javaMailClient.getImages();
            for (int i = 0; i < images.size(); i++) {
                try {
                    FileData fileData = images.get(i);
                    ByteArrayResource inputStreamSource = null;
                    if (StringUtils.hasLength(fileData.getBase64Str())){
                        inputStreamSource = new ByteArrayResource(Base64.decode(fileData.getBase64Str()));
                    }else {
                        inputStreamSource = new ByteArrayResource(fileData.getData());
                    }
                    // The id is the prefix plus the image's list index. For example, with the
                    // prefix "img", the third image gets "img2", and HTML content can reference it
                    // as cid:img2.
                    String contentId = mailPlatformProperties.getMailImageContentIdPrefix() + i;
                    // Every image is declared as image/jpeg, whatever its actual bytes are.
                    helper.addInline(contentId, inputStreamSource, "image/jpeg");
                } catch (MessagingException e) {
                    log.error("设置邮件图片发生异常", e);
                }
            }
        }
    }
}
