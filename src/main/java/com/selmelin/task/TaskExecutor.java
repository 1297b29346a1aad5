/*
 * Hands runnables to a cached thread pool per TaskType, creating each pool on first use under a
 * lock on the shared map.
 */
package com.selmelin.task;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on background threads, one pool per TaskType, made on first use.
 */
public class TaskExecutor {
    private static final Map<TaskType, ExecutorService> executors = new EnumMap<>(TaskType.class);

    public static void execute(TaskType type, Runnable task) {
        ExecutorService executor;
        // EnumMap is not thread-safe, so lookup and insert share this lock, which keeps one pool
        // per type; submission happens outside it.
        synchronized (executors) {
            executor = executors.get(type);
            if (executor == null) {
                // A cached pool reuses idle threads and starts new ones when none is free, with no
                // fixed thread limit.
                executor = Executors.newCachedThreadPool();
                executors.put(type, executor);
            }
        }
        executor.execute(task);
    }
}
