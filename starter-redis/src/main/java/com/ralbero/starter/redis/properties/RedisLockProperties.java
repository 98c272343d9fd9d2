/*
 * Binds the redis.lock.* properties that RedisLockUtils reads: the key prefix and the default lock
 * lifetime.
 */
package com.ralbero.starter.redis.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(RedisLockProperties.REDIS_LOCK_PREFIX)
public class RedisLockProperties {

    /**
     * Property prefix, so the timeout is set as redis.lock.timeout.
     */
    public static final String REDIS_LOCK_PREFIX = "redis.lock";
    /**
     * Enable redis lock.
     */
    private boolean enabled = true;
    /**
     * Key prefix.
     */
    private String prefix = "redis:lock:keys:";
    /**
     * Lock timeout in milliseconds.
     */
    private long timeout = 60 * 1000;

}
