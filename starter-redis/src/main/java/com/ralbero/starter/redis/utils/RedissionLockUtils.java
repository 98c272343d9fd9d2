/*
 * Static entry point that forwards every lock call to a single DistributedLocker shared by the
 * whole application.
 */
package com.ralbero.starter.redis.utils;

import com.ralbero.starter.redis.distributed.DistributedLocker;

import java.util.concurrent.TimeUnit;

import org.redisson.api.RLock;

public class RedissionLockUtils {

    /**
     * Set once through setLocker before any other method runs; until then, every call throws
     * NullPointerException.
     */
    private static DistributedLocker locker;

    public static void setLocker(DistributedLocker locker) {
        RedissionLockUtils.locker = locker;
    }

    public static RLock lock(String lockKey) {
        return locker.lock(lockKey);
    }

    public static void unlock(String lockKey) {
        locker.unlock(lockKey);
    }

    public static void unlock(RLock lock) {
        locker.unlock(lock);
    }

    public static RLock lock(String lockKey, long timeout) {
        return locker.lock(lockKey, timeout);
    }

    public static RLock lock(String lockKey, TimeUnit unit, long timeout) {
        return locker.lock(lockKey, unit, timeout);
    }

    /**
     * Shorthand for tryLock where waitTime and leaseTime are in seconds.
     */
    public static boolean tryLock(String lockKey, long waitTime, long leaseTime) {
        return locker.tryLock(lockKey, TimeUnit.SECONDS, waitTime, leaseTime);
    }

    public static boolean tryLock(String lockKey, TimeUnit unit, long waitTime, long leaseTime) {
        return locker.tryLock(lockKey, unit, waitTime, leaseTime);
    }
}
