/*
 * Integration tests for the Redis starter against a live server. They cover the tool controller's
 * delete and expire endpoints with their password check, the RedisLockUtils lock that stores an
 * expiry time, and the Redisson lock reached through RedissionLockUtils. The lock prefix is set to
 * PREFIX, so every key these tests write can be removed once all tests have run.
 */
package com.ralbero.starter.redis;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.ralbero.starter.redis.api.RedisToolController;
import com.ralbero.starter.redis.utils.RedisLockUtils;
import com.ralbero.starter.redis.utils.RedissionLockUtils;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.test.web.servlet.MockMvc;

/** Needs redis-server on localhost:6379 (stubs/redis.sh). */
@SpringBootTest(properties = {"operation.redis.cache.key.password=pw", "redis.lock.prefix=" + RedisStarterTest.PREFIX})
@AutoConfigureMockMvc
class RedisStarterTest {

    static final String PREFIX = "test:redis:";
    // Endpoint and Redisson keys get a fresh UUID each run, so separate runs do not share keys,
    // while PREFIX alone still matches them for cleanup.
    static final String RUN_PREFIX = PREFIX + UUID.randomUUID() + ":";

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
    }

    @Autowired
    MockMvc mvc;
    @Autowired
    StringRedisTemplate redis;
    @Autowired
    RedisLockUtils lockUtils;

    @AfterAll
    static void clean(@Autowired StringRedisTemplate redis) {
        // The prefix pattern also catches the lock keys stored under PREFIX + key.
        redis.delete(redis.keys(PREFIX + "*"));
    }

    @Test
    void deleteAndExpireEndpointsCheckPassword() throws Exception {
        String a = RUN_PREFIX + "a", b = RUN_PREFIX + "b";
        redis.opsForValue().set(a, "1");
        // Keys go comma-separated, and the JSON reply maps each key to its own result, so the
        // existing key and the missing key get different messages.
        mvc.perform(get("/redis/operation/delete").param("redisKeys", a + "," + b).param("deleteCacheKeyPassword", "pw"))
                .andExpect(jsonPath("$['" + a + "']").value("删除redis key: " + a + " 成功"))
                .andExpect(jsonPath("$['" + b + "']").value("不存在redis key: " + b + " "));
        assertThat(redis.hasKey(a)).isFalse();

        redis.opsForValue().set(a, "1");
        // An empty password and a wrong one are refused with different messages, and the key must
        // survive both attempts.
        mvc.perform(get("/redis/operation/delete").param("redisKeys", a).param("deleteCacheKeyPassword", ""))
                .andExpect(jsonPath("$.MESSAGE").value("删除redisKey,请提供密码！！"));
        mvc.perform(get("/redis/operation/delete").param("redisKeys", a).param("deleteCacheKeyPassword", "bad"))
                .andExpect(jsonPath("$.MESSAGE").value("删除redisKey,密码不正确！！"));
        assertThat(redis.hasKey(a)).isTrue();
        // no password configured: every password is refused
        assertThat(new RedisToolController().delete(new String[]{a}, "pw")).containsEntry("MESSAGE", "删除redisKey,密码不正确！！");

        // The reply reports 1 s remaining, and the TTL read back in milliseconds must be between 1
        // and 1000.
        mvc.perform(get("/redis/operation/expire").param("redisKeys", a).param("expireCacheKeyPassword", "pw"))
                .andExpect(jsonPath("$['" + a + "']").value(org.hamcrest.Matchers.matchesPattern(
                        "过期redis key: " + a + " 成功，剩余过期时常:1 s \\(单位秒\\)")));
        assertThat(redis.getExpire(a, TimeUnit.MILLISECONDS)).isBetween(1L, 1000L);
        mvc.perform(get("/redis/operation/expire").param("redisKeys", a).param("expireCacheKeyPassword", "bad"))
                .andExpect(jsonPath("$.MESSAGE").value("过期redisKey,密码不正确！！"));
    }

    @Test
    void redisLockIsExclusiveUntilUnlockOrExpiry() {
        String k = UUID.randomUUID().toString();
        // A second lock on a held key returns false at once rather than waiting.
        assertThat(lockUtils.lock(k)).isTrue();
        assertThat(lockUtils.lock(k)).isFalse();
        lockUtils.unlock(k);
        // The argument is an absolute expiry time in epoch milliseconds, not a duration, so a time
        // already past is rejected.
        assertThat(lockUtils.lock(k, System.currentTimeMillis() + 60_000)).isTrue();
        assertThat(lockUtils.lock(k)).isFalse();
        assertThatThrownBy(() -> lockUtils.lock(k, System.currentTimeMillis() - 1))
                .isInstanceOf(IllegalArgumentException.class).hasMessage("加锁时长必须大于当前时间");
        // a lock whose stored expiry has passed is taken over
        redis.opsForValue().set(PREFIX + k, String.valueOf(System.currentTimeMillis() - 1));
        assertThat(lockUtils.lock(k)).isTrue();
        // The stored value is the holder's expiry in epoch milliseconds; after the takeover it
        // must lie more than 50 seconds in the future.
        assertThat(Long.parseLong(redis.opsForValue().get(PREFIX + k))).isGreaterThan(System.currentTimeMillis() + 50_000);
        // the expired holder's unlock leaves the lock of the caller that took it over
        redis.opsForValue().set(PREFIX + k, String.valueOf(System.currentTimeMillis() - 1));
        // supplyAsync takes over on a pool thread and join waits for it, so the main thread acts
        // as the expired holder when it unlocks.
        assertThat(CompletableFuture.supplyAsync(() -> lockUtils.lock(k)).join()).isTrue();
        lockUtils.unlock(k);
        assertThat(lockUtils.lock(k)).isFalse();
    }

    @Test
    void redissonLockBlocksOtherThreadsUntilUnlock() throws Exception {
        String k = RUN_PREFIX + "rlock";
        RedissionLockUtils.lock(k);
        long start = System.nanoTime();
        // Redisson locks belong to the thread that took them, so the attempt runs on another
        // thread. That thread waits the full 300 ms and then gives up; the elapsed check allows 10
        // ms of slack.
        assertThat(CompletableFuture.supplyAsync(() -> RedissionLockUtils.tryLock(k, TimeUnit.MILLISECONDS, 300, 5000)).get()).isFalse();
        assertThat(System.nanoTime() - start).isGreaterThan(TimeUnit.MILLISECONDS.toNanos(290));
        RedissionLockUtils.unlock(k);
        // Once the lock is released, the other thread gets it within the wait and unlocks it on
        // that same thread.
        assertThat(CompletableFuture.supplyAsync(() -> {
            boolean locked = RedissionLockUtils.tryLock(k, TimeUnit.MILLISECONDS, 300, 5000);
            RedissionLockUtils.unlock(k);
            return locked;
        }).get()).isTrue();
    }
}
