package com.ralbero.starter.jasypt;

import com.ralbero.starter.jasypt.api.JasyptToolController;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The ENC(...) value is decrypted with the password property when it is read. The test asserts
 * only the resulting plain text.
 */
@SpringBootTest(properties = {"jasypt.encryptor.password=example-pass",
        "demo.secret=ENC(/HUrI241LKYsbhkxl9QnR/H+E80x3fPKxy0yGNhUewi1uONT2xbyjahL5xzjUmDS)"})
class JasyptTest {
    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
    }

    @Value("${demo.secret}") String secret;
    // This is required, so the context fails to start if the starter's controller bean is missing.
    @Autowired JasyptToolController controller;

    @Test
    void encryptedSettingReachesTheApplicationDecrypted() {
        assertThat(secret).isEqualTo("plain-secret");
    }
}
