/*
 * Redis lock whose stored value is the lock's expiry time in epoch milliseconds. The key carries
 * no Redis TTL, so expiry is checked only by the next caller that tries to lock. lock uses SETNX
 * first; when that fails and the stored time has passed, it takes over the lock with GETSET. Each
 * thread records the value it wrote, and unlock deletes the key through a compare-and-delete Lua
 * script only if Redis still holds that value.
 */
package com.ralbero.starter.redis.utils;

import com.google.common.base.Preconditions;
import com.ralbero.starter.redis.properties.RedisLockProperties;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * @Description: redis 锁，锁的值为过期时间戳，过期后可被其他线程抢占
*/
@Slf4j
@Component
public class RedisLockUtils {

    @Resource
    StringRedisTemplate stringRedisTemplate;

    @Autowired
    RedisLockProperties redisLockProperties;

    // Each thread remembers the value it locked with; unlock deletes the key only while it still
    // holds that value, so a lock taken over after expiry stays with its new holder.
    private final ThreadLocal<Map<String, String>> heldValues = ThreadLocal.withInitial(HashMap::new);
    /**
     * Compares and deletes in one atomic script, so no other client can change the key between the
     * GET and the DEL.
     */
    private static final DefaultRedisScript<Long> UNLOCK_SCRIPT = new DefaultRedisScript<>(
            "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) end return 0", Long.class);

    public StringRedisTemplate getStringRedisTemplate() {
        return stringRedisTemplate;
    }

    public void setStringRedisTemplate(StringRedisTemplate stringRedisTemplate) {
        this.stringRedisTemplate = stringRedisTemplate;
    }

    /**
     * Only the template is set here; redisLockProperties is injected after construction, so lock
     * and unlock must not run before injection completes.
     */
    public RedisLockUtils(StringRedisTemplate stringRedisTemplate) {
        this.stringRedisTemplate = stringRedisTemplate;
    }

    /**
     * 加锁，锁在指定时间点过期
     *
     * @param key
     * @param lockTime 过期时间点（毫秒时间戳）
     * @return
     */
    public boolean lock(String key, long lockTime) {
        // lockTime is an absolute expiry timestamp, not a duration; a time at or before now is
        // rejected with IllegalArgumentException.
        Preconditions.checkArgument(lockTime > System.currentTimeMillis(), "加锁时长必须大于当前时间");
        return lock(key, String.valueOf(lockTime));
    }

    /**
     * An empty value makes the private lock compute expiry as now plus the configured timeout.
     */
    public boolean lock(String key) {
        return lock(key, "");

    }

    /**
     * Exceptions are logged rather than thrown. Calling unlock from a thread that did not take the
     * lock, or calling it twice, removes nothing from Redis because no value is recorded for that
     * thread.
     */
    public void unlock(String key) {
        Preconditions.checkNotNull(key, String.format("%s must be have value!", "key"));
        try {
            key = getLockKey(key);
            log.info("unlock key: {}", key);
            String value = heldValues.get().remove(key);
            if (value != null) {
                stringRedisTemplate.execute(UNLOCK_SCRIPT, Collections.singletonList(key), value);
            }
        } catch (Exception e) {
            log.error("redis 解锁异常:",e);
        }
    }

    /**
     * Builds the prefixed key, fills in a default expiry, and returns true only if this call wrote
     * the stored value.
     */
    private boolean lock(String key, String value) {
        Preconditions.checkNotNull(key, String.format("%s must be have value!", "key"));
        key = getLockKey(key);
        log.info("lock key: {}", key);
        if (StringUtils.isEmpty(value)) {
            // With the default 60000 ms timeout and now = 1000, the stored value is "61000".
            value = String.valueOf(System.currentTimeMillis() + redisLockProperties.getTimeout());
        }
        if (stringRedisTemplate.opsForValue().setIfAbsent(key, value)) {
            heldValues.get().put(key, value);
            return true;
        }
        String currentValue = stringRedisTemplate.opsForValue().get(key);
        // Takeover is tried only when the stored timestamp is in the past; a non-numeric stored
        // value makes parseLong throw NumberFormatException.
        if (!StringUtils.isEmpty(currentValue) && Long.parseLong(currentValue) < System.currentTimeMillis()) {
            String oldValue = stringRedisTemplate.opsForValue().getAndSet(key, value);
            // When two callers race past the expiry check, only the one whose GETSET returns the
            // expired timestamp it saw wins the lock.
            if (!StringUtils.isEmpty(oldValue) && oldValue.equals(currentValue)) {
                heldValues.get().put(key, value);
                return true;
            }
        }
        return false;

    }

    /**
     * With the default prefix, key "order" becomes "redis:lock:keys:order".
     */
    private String getLockKey(String key) {
        return redisLockProperties.getPrefix() + key;
    }
}
