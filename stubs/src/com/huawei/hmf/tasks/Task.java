package com.huawei.hmf.tasks;

import java.util.concurrent.Future;

/**
 * Stands in for Huawei's HMF Task (com.huawei.hmf:tasks, not served): the pending outcome of work
 * started by {@link Tasks}.
 */
public class Task<T> {

    final Future<T> future;

    Task(Future<T> future) {
        this.future = future;
    }
}
