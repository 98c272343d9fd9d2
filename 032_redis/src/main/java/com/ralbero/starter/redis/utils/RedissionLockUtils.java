package com.ralbero.starter.redis.utils;

import com.ralbero.starter.redis.distributed.DistributedLocker;

import java.util.concurrent.TimeUnit;

import org.redisson.api.RLock;

public class RedissionLockUtils {

    /**
     * Static holder that stays null until setLocker is called; every method below then fails with
     * NullPointerException.
     */
    private static DistributedLocker redissionLock;

    public static void setLocker(DistributedLocker locker) {
        redissionLock = locker;
    }

    public static RLock lock(String lockKey) {
        return redissionLock.lock(lockKey);
    }

    public static void unlock(String lockKey) {
        redissionLock.unlock(lockKey);
    }

    public static void unlock(RLock lock) {
        redissionLock.unlock(lock);
    }

    public static RLock lock(String lockKey, long timeout) {
        return redissionLock.lock(lockKey, timeout);
    }

    public static RLock lock(String lockKey, TimeUnit unit, long timeout) {
        return redissionLock.lock(lockKey, unit, timeout);
    }

    /**
     * Shortcut that fixes the unit to seconds for both waitTime and leaseTime.
     */
    public static boolean tryLock(String lockKey, long waitTime, long leaseTime) {
        return redissionLock.tryLock(lockKey, TimeUnit.SECONDS, waitTime, leaseTime);
    }

    public static boolean tryLock(String lockKey, TimeUnit unit, long waitTime, long leaseTime) {
        return redissionLock.tryLock(lockKey, unit, waitTime, leaseTime);
    }
}
