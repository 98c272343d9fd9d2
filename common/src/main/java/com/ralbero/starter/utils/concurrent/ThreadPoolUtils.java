package com.ralbero.starter.utils.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>描述：线程池工具</p>
 */
public class ThreadPoolUtils {

    /**
     * A fixed pool whose threads are named after the pool.
     */
    public static ExecutorService createThreadPool(int size, String name) {
        AtomicInteger index = new AtomicInteger();
        // Threads are numbered from 1 within each pool, e.g. name "io" gives io-1, io-2.
        return Executors.newFixedThreadPool(size, runnable -> new Thread(runnable, name + "-" + index.incrementAndGet()));
    }
}
