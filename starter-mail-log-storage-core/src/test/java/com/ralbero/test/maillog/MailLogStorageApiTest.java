/*
 * Posts mail log entries to /mail/log/storage/record, singly and in batches, through MockMvc and
 * checks the outcome for each storage type. LOG writes to the captured console output, TEXT
 * appends lines to a file, and an empty recipient list is answered with an error message in the
 * JSON body.
 */
package com.ralbero.test.maillog;

import com.ralbero.starter.mail.log.storage.core.properties.MailLogStorageProperties;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

@ExtendWith(OutputCaptureExtension.class)
@SpringBootTest
@AutoConfigureMockMvc
class MailLogStorageApiTest {

    @Autowired
    MockMvc mockMvc;
    @Autowired
    MailLogStorageProperties properties;

    @AfterEach
    void reset() {
        // The context shares the properties bean across tests, so the type that the TEXT test
        // changes is put back to LOG.
        properties.setType("LOG");
    }

    @Test
    void logTypeLogsEachEntry(CapturedOutput output) throws Exception {
        post("", entry("one", "a@x.test")).andExpect(status().isOk());
        // The batch carries two entries, so together with the single post three subjects must be
        // logged.
        post("/batch", "[" + entry("two", "b@x.test") + "," + entry("three", "c@x.test") + "]").andExpect(status().isOk());
        for (String subject : List.of("one", "two", "three")) {
            assertTrue(output.getOut().contains("邮件主题:" + subject + ",邮件内容:body,邮件类型:HTML"), subject);
        }
        assertTrue(output.getOut().contains("收件人:[a@x.test]"));
        // Each entry built below has one attachment and no images.
        assertTrue(output.getOut().contains("附件大小:1,图片大小:0"));
    }

    @Test
    void textTypeAppendsOneLinePerEntry(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("mail.txt");
        properties.setType("TEXT");
        // Points the file into a JUnit temporary directory, so each run writes to a new path.
        properties.setTypeTextFileName(file.toString());
        post("", entry("one", "a@x.test")).andExpect(status().isOk());
        post("/batch", "[" + entry("two", "b@x.test") + "," + entry("three", "c@x.test") + "]").andExpect(status().isOk());
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        // One line per entry: one from the single post plus two from the batch.
        assertEquals(3, lines.size());
        assertTrue(lines.get(0).startsWith("邮件平台类型:SPRING_BOOT_MAIL,收件人:[a@x.test],邮件主题:one,"));
        assertTrue(lines.stream().allMatch(l -> l.endsWith("附件大小:1,图片大小:0")));
    }

    @Test
    void emptyRecipientListIsRefused() throws Exception {
        post("", entry("none", "")).andExpect(jsonPath("$.resultMsg").value("收件人不能为空"));
        // The batch is refused with the same message even though only one of its entries lacks a
        // recipient.
        post("/batch", "[" + entry("two", "b@x.test") + "," + entry("none", "") + "]")
                .andExpect(jsonPath("$.resultMsg").value("收件人不能为空"));
    }

    private ResultActions post(String path, String data) throws Exception {
        // Each request wraps its payload as {"data": ...}.
        return mockMvc.perform(org.springframework.test.web.servlet.request.MockMvcRequestBuilders
                .post("/mail/log/storage/record" + path).contentType(MediaType.APPLICATION_JSON)
                .content("{\"data\":" + data + "}"));
    }

    private static String entry(String subject, String recipient) {
        // An empty recipient yields recipientTos: [], the case the refusal test relies on.
        return "{\"mailPlatformType\":\"SPRING_BOOT_MAIL\",\"subject\":\"" + subject + "\",\"content\":\"body\","
                + "\"mailBodyType\":\"HTML\",\"recipientTos\":[" + (recipient.isEmpty() ? "" : "\"" + recipient + "\"") + "],"
                + "\"attachments\":[{\"fileName\":\"a.txt\",\"base64Str\":\"aGk=\"}]}";
    }
}
