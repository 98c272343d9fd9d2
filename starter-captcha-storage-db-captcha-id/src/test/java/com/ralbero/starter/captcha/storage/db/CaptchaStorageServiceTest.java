/*
 * Exercises the captcha-id storage against an in-memory H2 database in MySQL mode, built from the
 * module's schema script. One test checks that deleting a key leaves other keys intact. The other
 * checks that a zero-minute entry is absent at once and that setting the key again replaces it.
 */
package com.ralbero.starter.captcha.storage.db;

import com.ralbero.starter.captcha.storage.db.service.ICaptchaStorageService;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest(properties = {"spring.datasource.url=jdbc:h2:mem:captcha9;MODE=MySQL;DATABASE_TO_LOWER=TRUE",
        "spring.sql.init.schema-locations=classpath:com/ralbero/starter/captcha/storage/db/schema.sql"})
class CaptchaStorageServiceTest {

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
    }

    @Autowired
    ICaptchaStorageService service;

    @Test
    void setHasKeyGetDelete() {
        service.set("k1", "1234", 5);
        service.set("k2", "abcd", 5);
        assertThat(service.hasKey("k1")).isTrue();
        assertThat(service.get("k1")).isEqualTo("1234");
        assertThat(service.get("k2")).isEqualTo("abcd");
        service.delete("k1");
        assertThat(service.hasKey("k1")).isFalse();
        assertThat(service.get("k1")).isNull();
        assertThat(service.get("k2")).isEqualTo("abcd");
    }

    @Test
    void expiredEntryIsAbsentAndSettingAgainReplacesIt() {
        // The expiry is now + 0 ms, and the unexpired query needs a strictly later date, so the
        // row is invisible at once.
        service.set("old", "1111", 0);
        assertThat(service.hasKey("old")).isFalse();
        assertThat(service.get("old")).isNull();
        // This passes because set deletes the expired row for "old" before saving, leaving a
        // single row for getOne to read.
        service.set("old", "2222", 1);
        assertThat(service.hasKey("old")).isTrue();
        assertThat(service.get("old")).isEqualTo("2222");
    }
}
