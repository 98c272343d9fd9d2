/*
 * DistributedLocker built on Redisson. Each lock method fetches the RLock for its key from the
 * client passed to setRedissonClient, so that setter must run before any lock call.
 */
package com.ralbero.starter.redis.distributed;

import java.util.concurrent.TimeUnit;

import org.redisson.api.RLock;
import org.redisson.api.RedissonClient;

/**
 * <p>描述：基于 redisson 的分布式锁，timeout 未给单位时为秒</p>
 */
public class RedissonDistributedLocker implements DistributedLocker {

    private RedissonClient redissonClient;

    @Override
    public RLock lock(String lockKey) {
        RLock lock = redissonClient.getLock(lockKey);
        lock.lock();
        return lock;
    }

    /**
     * A timeout given without a unit is read as seconds, so lock(key, 30) holds the lease for 30
     * seconds.
     */
    @Override
    public RLock lock(String lockKey, long timeout) {
        return lock(lockKey, TimeUnit.SECONDS, timeout);
    }

    @Override
    public RLock lock(String lockKey, TimeUnit unit, long timeout) {
        RLock lock = redissonClient.getLock(lockKey);
        lock.lock(timeout, unit);
        return lock;
    }

    @Override
    public boolean tryLock(String lockKey, TimeUnit unit, long waitTime, long leaseTime) {
        RLock lock = redissonClient.getLock(lockKey);
        try {
            // Waits up to waitTime for the lock and holds it for leaseTime once acquired. If the
            // thread is interrupted, it restores the interrupt flag and reports false instead of
            // throwing.
            return lock.tryLock(waitTime, leaseTime, unit);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    @Override
    public void unlock(String lockKey) {
        redissonClient.getLock(lockKey).unlock();
    }

    @Override
    public void unlock(RLock lock) {
        lock.unlock();
    }

    @Override
    public void setRedissonClient(RedissonClient redissonClient) {
        this.redissonClient = redissonClient;
    }
}
