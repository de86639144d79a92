package com.amap.api.col.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Made-up: the shared background executor that FileCache hands its directory scan to.
 */
final class TaskExecutor {
    private static final ExecutorService INSTANCE = Executors.newSingleThreadExecutor();

    private TaskExecutor() {
    }

    static ExecutorService getInstance() {
        return INSTANCE;
    }
}
