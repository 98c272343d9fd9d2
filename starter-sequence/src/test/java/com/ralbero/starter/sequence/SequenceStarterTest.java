/*
 * Checks SequenceUtils against a live Redis counter and an H2 table named t_sequence_test. The
 * tests cover the number format, and numbering that goes on from the table once the Redis counter
 * key is deleted. They also cover the wrap at the cycle limit, cutting to length, unique numbers
 * under concurrent calls after the counter is lost, and the request id format. Every key ends in
 * the per-run RUN_ID, so runs do not collide and the @AfterAll cleanup can find them. awaitTable
 * polls the table because the test expects the table write to show up after the number is
 * returned.
 */
package com.ralbero.starter.sequence;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.ralbero.starter.sequence.utils.SequenceUtils;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.LongStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/** Needs redis-server on localhost:6379 (stubs/redis.sh). */
@SpringBootTest(properties = {"sequence.database-type=h2", "sequence.table-name=t_sequence_test",
        "spring.datasource.url=jdbc:h2:mem:seq;MODE=MySQL;DB_CLOSE_DELAY=-1;QUERY_CACHE_SIZE=0"})
class SequenceStarterTest {

    // Random suffix per run: "test" plus 32 hex digits from a UUID with its dashes removed, so
    // keys from this run match only the cleanup pattern of this run.
    static final String RUN_ID = "test" + UUID.randomUUID().toString().replace("-", "");
    // Prefix the test expects the Redis counter to live under; deleting prefix + key makes the
    // counter disappear while the table row stays.
    static final String COUNTER_KEY_PREFIX = "mall:sequenceNo:";

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
    }

    @Autowired
    SequenceUtils sequenceUtils;
    @Autowired
    StringRedisTemplate redis;
    @Autowired
    JdbcTemplate jdbc;

    // Runs once after all tests, with the template injected as a parameter because the method is
    // static; the wildcard after "mall:sequenceNo" also matches the
    // "mall:sequenceNoCIRCULATE:LOCK:" keys made by the wrap test.
    @AfterAll
    static void clean(@Autowired StringRedisTemplate redis) {
        redis.delete(redis.keys("mall:sequenceNo*" + RUN_ID + "*"));
    }

    @Test
    void sequenceFollowsRedisAndContinuesFromTable() {
        String k = RUN_ID + "a";
        // An empty key and a length of 0 are both rejected with these exact messages.
        assertThatThrownBy(() -> sequenceUtils.generateSequence("")).hasMessage("序列号key不允许为空");
        assertThatThrownBy(() -> sequenceUtils.generateSequence(k, 0, "NO")).hasMessage("长度小于开始值，序列号生成失败!");
        // Length 6 with prefix "NO": counter 1 is zero-padded to six digits, giving "NO000001".
        assertThat(sequenceUtils.generateSequence(k, 6, "NO")).isEqualTo("NO000001");
        // Waits for the table to hold 2 before the counter is deleted, so there is a value to
        // resume from; without it the next number could restart.
        awaitTable(k, 1);
        assertThat(sequenceUtils.generateSequence(k, 6, "NO")).isEqualTo("NO000002");
        awaitTable(k, 2);
        // the Redis counter alone is gone (e.g. deleted by /redis/operation/delete): numbering goes on from the table
        redis.delete(COUNTER_KEY_PREFIX + k);
        // Bounded to 5 seconds so a hang while rebuilding the counter fails the test; the expected
        // 3 is the table's 2 plus one.
        assertThat(assertTimeoutPreemptively(Duration.ofSeconds(5), () -> sequenceUtils.generateSequence(k, 6, "NO")))
                .isEqualTo("NO000003");
        awaitTable(k, 3);
    }

    @Test
    void seedsFromTableWrapsAtMaxCycleAndCutsToLength() throws Exception {
        String k = RUN_ID + "b";
        // Seeds only the table with 41 and no Redis counter, so the first call must read the
        // table: 41 + 1 = 42, padded to the default 8 digits.
        jdbc.update("insert into t_sequence_test(sequence_key,sequence) values(?,?)", k, 41L);
        assertThat(sequenceUtils.generateSequence(k)).isEqualTo("00000042");
        // Length 1 with no prefix: the next value 43 is cut to its last digit, "3".
        assertThat(sequenceUtils.generateSequence(k, 1, "")).isEqualTo("3");
        // Forcing the counter to 999999 makes the next call wrap to 1, which is padded to 8 digits
        // behind "P".
        redis.opsForValue().set(COUNTER_KEY_PREFIX + k, "999999");
        assertThat(sequenceUtils.generateSequence(k, "P")).isEqualTo("P00000001");
        // H2 keeps the h2 table's 10 as 1E+1: the counter lost then goes on with 11
        String c = RUN_ID + "c";
        jdbc.update("insert into t_sequence_test(sequence_key,sequence) values(?,?)", c, 10L);
        assertThat(assertTimeoutPreemptively(Duration.ofSeconds(5), () -> sequenceUtils.generateSequence(c))).isEqualTo("00000011");
        // callers at once right after the counter is lost never get the same number twice
        ExecutorService pool = Executors.newFixedThreadPool(20);
        // Five rounds with last = 11, 31, 51, 71, 91. Each round waits for the table to reach
        // last, deletes the counter, and fires 20 parallel calls that must return exactly
        // last+1..last+20; for example, the first round expects 12..31, and the last round ends at
        // 111.
        for (long last = 11; last < 111; last += 20) {
            awaitTable(c, last);
            redis.delete(COUNTER_KEY_PREFIX + c);
            List<String> got = new ArrayList<>();
            // invokeAll blocks until all 20 calls finish, and f.get rethrows any failure from a
            // call.
            for (Future<String> f : pool.invokeAll(Collections.nCopies(20, (Callable<String>) () -> sequenceUtils.generateSequence(c)))) {
                got.add(f.get());
            }
            assertThat(got).containsExactlyInAnyOrderElementsOf(LongStream.rangeClosed(last + 1, last + 20)
                    .mapToObj(n -> String.format("%08d", n)).collect(Collectors.toList()));
        }
        // the caller that wraps the counter keeps callers that saw it exhausted from wrapping it again
        redis.opsForValue().set(COUNTER_KEY_PREFIX + c, "999999");
        assertThat(sequenceUtils.generateSequence(c)).isEqualTo("00000001");
        // After the wrap, the lock key for this sequence must still have a positive TTL, so the
        // lock is left to expire rather than deleted at once.
        assertThat(redis.getExpire("mall:sequenceNoCIRCULATE:LOCK:" + c, TimeUnit.MILLISECONDS)).isPositive();
        pool.shutdown();
    }

    @Test
    void requestIdIsPrefixSecondAndPaddedCounter() {
        String a = sequenceUtils.getRequestId(RUN_ID), b = sequenceUtils.getRequestId(RUN_ID);
        // Request id is the prefix, then 14 digits for the second, then a 6-digit counter that
        // starts at 000001 for the first call.
        assertThat(a).matches(RUN_ID + "\\d{14}000001");
        // If b falls in the same second as a, its counter must be a's plus one (…000002).
        // Otherwise the second has rolled over, and b's own counter must read 000001.
        assertThat(b).isEqualTo(b.startsWith(a.substring(0, a.length() - 6)) ? a.replaceAll("1$", "2") : b.replaceAll("\\d{6}$", "000001"));
    }

    // Polls every 20 ms for up to 5 seconds until max(sequence) for the key equals value; no rows
    // gives null, which never matches, so the loop keeps waiting.
    private void awaitTable(String key, long value) {
        long end = System.currentTimeMillis() + 5000;
        // Read as BigDecimal because the column can return values such as 1E+1, and longValue
        // turns them back into whole numbers.
        while (!Long.valueOf(value).equals(Optional.ofNullable(jdbc.queryForObject("select max(sequence) from t_sequence_test where sequence_key=?",
                BigDecimal.class, key)).map(BigDecimal::longValue).orElse(null))) {
            assertThat(System.currentTimeMillis()).as("table reaches %s", value).isLessThan(end);
            // An interrupt is rethrown unchecked so the test fails instead of looping on.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new IllegalStateException(e); }
        }
    }
}
