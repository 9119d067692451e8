/*
 * Single shared cached thread pool. Each submitted Runnable reuses an idle thread or gets a new
 * one, with no upper limit on threads.
 */
package com.ec.ke.shen;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** 后台线程执行请求 */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable r) {
        pool.execute(r);
    }
}
