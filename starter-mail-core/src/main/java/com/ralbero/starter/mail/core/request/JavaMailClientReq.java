/*
 * Describes one outgoing mail: subject, body and its type, To, Cc and Bcc recipients, attachments,
 * inline images and a platform name. Instances come only from the nested builder through the
 * private constructor. Every field but mailPlatformType is final, so Lombok generates a setter
 * only for mailPlatformType. The builder starts from non-null defaults and turns MailFileReq and
 * MailImageReq entries into plain FileData.
 */
package com.ralbero.starter.mail.core.request;

import com.ralbero.starter.mail.core.enums.MailBodyType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotEmpty;

import lombok.Data;

import org.springframework.util.CollectionUtils;

/**
 * @description: 邮件内容参数封装，以参数构建器形式
 */
@Data
public class JavaMailClientReq implements Serializable {

    private String mailPlatformType;
    private final String subject;
    @NotEmpty(message = "收件人列表不能为空")
    private final List<String> recipientTos;
    private final List<String> recipientCc;
    private final List<String> recipientBcc;
    private final List<FileData> attachments;
    private final List<FileData> images;
    private final MailBodyType mailBodyType;
    private final String content;

    /**
     * Takes the builder's list references as they are, so the request and its builder share the
     * same lists; later attachments() or images() calls on a reused builder also change requests
     * already built.
     */
    private JavaMailClientReq(JavaMailClientReqBuilder builder) {
        this.mailPlatformType = builder.mailPlatformType;
        this.subject = builder.subject;
        this.recipientTos = builder.recipientTos;
        this.recipientCc = builder.recipientCc;
        this.recipientBcc = builder.recipientBcc;
        this.attachments = builder.attachments;
        this.images = builder.images;
        this.mailBodyType = builder.mailBodyType;
        this.content = builder.content;
    }

    public static class JavaMailClientReqBuilder {
        /**
         * Defaults keep every field non-null unless a setter is given null: empty strings, empty
         * lists and the Text body type.
         */
        private String mailPlatformType = "";
        private String subject;
        private List<String> recipientTos;
        private List<String> recipientCc = new ArrayList<>(0);
        private List<String> recipientBcc = new ArrayList<>(0);
        private List<FileData> attachments = new ArrayList<>(0);
        private List<FileData> images = new ArrayList<>(0);
        private MailBodyType mailBodyType = MailBodyType.Text;
        private String content;

        public JavaMailClientReqBuilder() {
            this.subject = "";
            this.recipientTos = new ArrayList<>(1);
            this.content = "";
        }

        public JavaMailClientReqBuilder mailPlatformType(String mailPlatformType) {
            this.mailPlatformType = mailPlatformType;
            return this;
        }

        public JavaMailClientReqBuilder subject(String subject) {
            this.subject = subject;
            return this;
        }

        /**
         * Like the Cc and Bcc setters, this replaces the list with the caller's own object;
         * passing null stores null.
         */
        public JavaMailClientReqBuilder recipientTos(List<String> recipientTos) {
            this.recipientTos = recipientTos;
            return this;
        }

        public JavaMailClientReqBuilder recipientCc(List<String> recipientCc) {
            this.recipientCc = recipientCc;
            return this;
        }

        public JavaMailClientReqBuilder recipientBcc(List<String> recipientBcc) {
            this.recipientBcc = recipientBcc;
            return this;
        }

        /**
         * Appends rather than replaces, and a null or empty argument changes nothing. Example:
         * attachments([a, null, b]) then attachments([c]) leaves three entries: a, b, c.
         */
        public JavaMailClientReqBuilder attachments(List<MailFileReq> mailFileReqs) {
            if (!CollectionUtils.isEmpty(mailFileReqs)) {
                this.attachments.addAll(mailFileReqToFileData(mailFileReqs));
            }
            return this;
        }

        /**
         * Skips null entries and copies name, bytes and base64 string into a new FileData, so the
         * MailFileReq type is not kept.
         */
        private List<FileData> mailFileReqToFileData(List<MailFileReq> mailFileReqs) {
            List<FileData> fileDatas = new ArrayList<>();
            for (MailFileReq mailFileReq : mailFileReqs) {
                if (null != mailFileReq) {
                    FileData data = new FileData(mailFileReq.getFileName(), mailFileReq.getData(), mailFileReq.getBase64Str());
                    fileDatas.add(data);
                }
            }
            return fileDatas;
        }

        /**
         * Follows the same appending rule as attachments(): images build up across calls, and null
         * or empty input is ignored.
         */
        public JavaMailClientReqBuilder images(List<MailImageReq> mailImageReqs) {
            if (!CollectionUtils.isEmpty(mailImageReqs)) {
                this.images.addAll(mailImageReqToFileData(mailImageReqs));
            }
            return this;
        }

        /**
         * Works like mailFileReqToFileData for MailImageReq entries and drops nulls.
         */
        private List<FileData> mailImageReqToFileData(List<MailImageReq> mailImageReqs) {
            List<FileData> fileDatas = new ArrayList<>();
            for (MailImageReq mailImageReq : mailImageReqs) {
                if (null != mailImageReq) {
                    FileData data = new FileData(mailImageReq.getFileName(), mailImageReq.getData(), mailImageReq.getBase64Str());
                    fileDatas.add(data);
                }
            }
            return fileDatas;
        }

        public JavaMailClientReqBuilder mailBodyType(MailBodyType mailBodyType) {
            this.mailBodyType = mailBodyType;
            return this;
        }

        public JavaMailClientReqBuilder content(String content) {
            this.content = content;
            return this;
        }

        /**
         * Each call creates a new request from the builder's current state.
         */
        public JavaMailClientReq build() {
            return new JavaMailClientReq(this);
        }
    }

}
