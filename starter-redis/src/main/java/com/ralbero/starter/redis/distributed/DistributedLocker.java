/*
 * Contract for Redisson-backed distributed locks: blocking lock with optional lease time and unit,
 * timed tryLock, unlock by key or by lock object, and injection of the client.
 */
package com.ralbero.starter.redis.distributed;

import java.util.concurrent.TimeUnit;

import org.redisson.api.RLock;
import org.redisson.api.RedissonClient;

/**
 * @Description: 分布式锁
*/
public interface DistributedLocker {
    RLock lock(String lockKey);

    RLock lock(String lockKey, long timeout);

    RLock lock(String lockKey, TimeUnit unit, long timeout);

    boolean tryLock(String lockKey, TimeUnit unit, long waitTime, long leaseTime);

    void unlock(String lockKey);

    void unlock(RLock lock);

    void setRedissonClient(RedissonClient redissonClient);
}
