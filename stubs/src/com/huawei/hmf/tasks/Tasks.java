package com.huawei.hmf.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for Huawei's HMF Tasks (com.huawei.hmf:tasks, not served).
 */
public class Tasks {

    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    public static <T> Task<T> callInBackground(Callable<T> callable) {
        return new Task<>(BACKGROUND.submit(callable));
    }
}
