/*
 * Each construction creates a fixed pool of three threads. The static block wraps the shared
 * TaskHelperHolder instance in a Kotlin lazy, which does not load the holder until the lazy is
 * read.
 */
package com.pelledor.baselibrary.network.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class TaskHelper {
    static {
        kotlin.LazyKt.lazy(() -> TaskHelperHolder.mInstance);
    }

    public TaskHelper() {
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(3);
        Intrinsics.checkNotNullExpressionValue(newFixedThreadPool, "newFixedThreadPool(...)");
    }
}
