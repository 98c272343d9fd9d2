/*
 * Thin wrapper over the injected RedisTemplate for checking whether a key exists, deleting it, and
 * setting or reading its expiry, with all times in seconds.
 */
package com.ralbero.starter.redis.utils;

import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * <p>描述：redis 键操作工具</p>
 */
@Component
public class RedisUtils {

    @Resource
    RedisTemplate<String, Object> redisTemplate;

    public Boolean hasKey(String key) {
        return redisTemplate.hasKey(key);
    }

    public Boolean delete(String key) {
        return redisTemplate.delete(key);
    }

    /**
     * 设置过期时间（秒）
     */
    public Boolean expire(String key, long seconds) {
        return redisTemplate.expire(key, seconds, TimeUnit.SECONDS);
    }

    /**
     * 剩余过期时间（秒）
     */
    public Long getExpire(String key) {
        // Without a unit the TTL comes back in seconds; Redis reports -1 for a key with no expiry
        // and -2 for a missing key.
        return redisTemplate.getExpire(key);
    }
}
