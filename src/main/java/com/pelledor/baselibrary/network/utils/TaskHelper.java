package com.pelledor.baselibrary.network.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import checks.ArgumentChecks;

public final class TaskHelper {
    static {
        ArgumentChecks.lazy(TaskHelper$Companion$mInstance$2.INSTANCE);
    }

    public TaskHelper() {
        // A fixed pool of three threads. Threads are created only as tasks are submitted.
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(3);
        ArgumentChecks.checkNotNullValue(newFixedThreadPool, "newFixedThreadPool(...)");
    }
}
