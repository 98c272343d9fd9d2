/*
 * Runs the mail starter against an in-process GreenMail SMTP server on a free local port and
 * inspects the messages it receives. One test sends simple, HTML, full multipart and batch mail
 * and then checks subjects, recipients and parts. Another checks that missing recipients are
 * refused before anything is sent. A third switches the platform type at runtime to check routing
 * to the non-SMTP platforms and the fallback for an unknown type.
 */
package com.ralbero.test.mail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.ralbero.global.common.request.BaseRequest;
import com.ralbero.starter.mail.core.biz.MailSendBiz;
import com.ralbero.starter.mail.core.enums.MailBodyType;
import com.ralbero.starter.mail.core.handler.biz.SpringBootMailHandler;
import com.ralbero.starter.mail.core.properties.MailPlatformProperties;
import com.ralbero.starter.mail.core.request.JavaMailClientReq;
import com.ralbero.starter.mail.core.request.MailFileReq;
import com.ralbero.starter.mail.core.request.MailImageReq;
import com.ralbero.starter.mail.core.request.MailSendReq;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimePart;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.util.TestSocketUtils;

import static org.junit.jupiter.api.Assertions.*;

@ExtendWith(OutputCaptureExtension.class)
@SpringBootTest(properties = {"spring.mail.host=127.0.0.1", "spring.mail.username=sender@localhost", "mail.platform.type=SPRING_BOOT_MAIL"})
class MailSendBizTest {

    // One static server is shared by every test; its port is chosen once when the class loads.
    static final GreenMail SMTP = new GreenMail(new ServerSetup(TestSocketUtils.findAvailableTcpPort(), "127.0.0.1", "smtp"));

    @DynamicPropertySource
    static void smtp(DynamicPropertyRegistry registry) {
        // The server is started here, before the context is built, so the port registered for
        // spring.mail.port is already listening.
        SMTP.start();
        registry.add("spring.mail.port", () -> SMTP.getSmtp().getPort());
    }

    @Autowired
    MailSendBiz mailSendBiz;
    @Autowired
    MailPlatformProperties mailPlatformProperties;
    @Autowired
    SpringBootMailHandler springBootMailHandler;

    @BeforeEach
    void purge() throws Exception {
        // Empties the mailboxes and restores the platform type, which the routing test changes on
        // the shared properties bean.
        SMTP.purgeEmailFromAllMailboxes();
        mailPlatformProperties.setType("SPRING_BOOT_MAIL");
    }

    @Test
    void sendsEveryKindOfMailThroughSmtp() throws Exception {
        assertTrue(mailSendBiz.sendSimpleMail("to@a.test", "simple", "plain body"));
        assertTrue(mailSendBiz.sendHtmlMail("to@a.test", "html", "<b>html</b>"));
        MailSendReq full = MailSendReq.builder().subject("full").content("<img src=\"cid:image_0\">")
                .mailBodyType(MailBodyType.HTML).recipientTos(List.of("to@a.test"))
                .recipientCc(List.of("cc@b.test")).recipientBcc(List.of("bcc@c.test"))
                .files(List.of(new MailFileReq("a.txt", "attached".getBytes())))
                .images(List.of(new MailImageReq("p.jpg", Base64.getEncoder().encodeToString(new byte[]{1, 2, 3}))))
                .build();
        assertTrue(mailSendBiz.sendMail(BaseRequest.simple(full)));
        MailSendReq one = MailSendReq.builder().subject("batch").content("1").recipientTos(List.of("b1@d.test")).build();
        MailSendReq two = MailSendReq.builder().subject("batch").content("2").recipientTos(List.of("b2@d.test")).build();
        assertTrue(mailSendBiz.batchSendMail(BaseRequest.simple(List.of(one, two))));

        // Seven messages are expected: simple 1, html 1, full 3 (to, cc and bcc), and batch 2.
        assertTrue(SMTP.waitForIncomingEmail(5000, 7));
        List<String> subjects = new ArrayList<>();
        for (MimeMessage m : SMTP.getReceivedMessages()) {
            subjects.add(m.getSubject());
        }
        // Sorted because the batch is sent on a parallel stream and arrival order varies.
        Collections.sort(subjects);
        // to, cc and bcc each get a copy of "full"
        assertEquals(List.of("batch", "batch", "full", "full", "full", "html", "simple"), subjects);
        assertEquals("plain body", parts(first("simple"), new HashMap<>()).get("text/plain").getContent());
        assertEquals("<b>html</b>", parts(first("html"), new HashMap<>()).get("text/html").getContent());

        MimeMessage got = first("full");
        assertEquals("cc@b.test", got.getRecipients(Message.RecipientType.CC)[0].toString());
        // The Bcc recipient received a copy, but no Bcc header may be visible in the delivered
        // message.
        assertNull(got.getHeader("Bcc"));
        Map<String, MimePart> parts = parts(got, new HashMap<>());
        assertEquals("<img src=\"cid:image_0\">", parts.get("text/html").getContent());
        assertEquals(Part.ATTACHMENT, parts.get("a.txt").getDisposition());
        assertEquals("attached", new String(parts.get("a.txt").getInputStream().readAllBytes()));
        // The inline image is found under its content id, which is wrapped in angle brackets.
        assertArrayEquals(new byte[]{1, 2, 3}, parts.get("<image_0>").getInputStream().readAllBytes());
    }

    @Test
    void refusesRequestsWithoutRecipient() {
        // Calls the handler directly with no recipients and expects the message used by
        // checkJavaMailClient.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> springBootMailHandler.send(new JavaMailClientReq.JavaMailClientReqBuilder().subject("none").build()));
        assertEquals("收件人列表不能为空", e.getMessage());
        MailSendReq none = MailSendReq.builder().subject("none").recipientTos(List.of()).build();
        // The empty list fails the assertion that sendMail runs before its try block, so the
        // exception reaches the caller instead of false.
        assertThrows(IllegalArgumentException.class, () -> mailSendBiz.sendMail(BaseRequest.simple(none)));
        // A null address fails the assertion in sendTextMail in the same way.
        assertThrows(IllegalArgumentException.class, () -> mailSendBiz.sendSimpleMail(null, "none", "x"));
        assertEquals(0, SMTP.getReceivedMessages().length);
    }

    @Test
    void routesToTheConfiguredPlatformAndFallsBack(CapturedOutput output) throws Exception {
        // Maps each non-default platform to the text expected in its log output.
        Map<String, String> logs = Map.of("ALIBABA", "\u963f\u91cc\u90ae\u4ef6\u5ba2\u6237\u7aef\u5e73\u53f0\u5b9e\u73b0",
                "MICROSOFT", "微软邮件客户端平台实现", "NET_EASE", "网易邮件客户端平台实现", "TENCENT", "腾讯邮件客户端平台实现");
        for (Map.Entry<String, String> platform : logs.entrySet()) {
            mailPlatformProperties.setType(platform.getKey());
            // These platforms return false and deliver nothing, which the mailbox count below
            // confirms.
            assertFalse(mailSendBiz.sendSimpleMail("to@a.test", "other", "x"), platform.getKey());
            assertTrue(output.getOut().contains(platform.getValue()), platform.getKey());
        }
        assertEquals(0, SMTP.getReceivedMessages().length);
        // An unknown type falls back to SPRING_BOOT_MAIL, so this mail is actually delivered.
        mailPlatformProperties.setType("UNKNOWN");
        assertTrue(mailSendBiz.sendSimpleMail("to@a.test", "fallback", "x"));
        assertTrue(SMTP.waitForIncomingEmail(5000, 1));
    }

    // Returns the first received message with the given subject, or null if there is none.
    private static MimeMessage first(String subject) throws Exception {
        for (MimeMessage m : SMTP.getReceivedMessages()) {
            if (subject.equals(m.getSubject())) {
                return m;
            }
        }
        return null;
    }

    // every part keyed by its MIME type, file name and content id
    private static Map<String, MimePart> parts(MimePart part, Map<String, MimePart> found) throws Exception {
        // String.valueOf turns a missing name or id into the key "null", and a later part with the
        // same key replaces an earlier one; the recursion descends into every nested Multipart.
        found.put(part.getContentType().split(";")[0].toLowerCase(), part);
        found.put(String.valueOf(part.getFileName()), part);
        found.put(String.valueOf(part.getContentID()), part);
        if (part.getContent() instanceof Multipart) {
            Multipart multipart = (Multipart) part.getContent();
            for (int i = 0; i < multipart.getCount(); i++) {
                parts((MimePart) multipart.getBodyPart(i), found);
            }
        }
        return found;
    }
}
