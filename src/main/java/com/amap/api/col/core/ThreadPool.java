/*
 * Supplies one lazily created, process-wide executor whose core thread count equals the CPU count.
 * getInstance builds it under double-checked locking, and shutdown tears it down, after which
 * getInstance builds a fresh pool. execute forwards tasks and quietly drops them when there is no
 * executor or it refuses them.
 */
package com.amap.api.col.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 *
 */
public class ThreadPool {

    /**
     * 队列
     */
    private BlockingQueue<Runnable> queue;
    /**
     * 服务控制变量
     */
    private ExecutorService executor;

    /**
     * 私有静态单例变量
     */
    private static volatile ThreadPool instance;

    /**
     * 构造方法，用于初始化对象服务控制
     */
    private ThreadPool() {
        this.queue = new LinkedBlockingQueue();
        this.executor = null;
        //默认使用CPU数量
        int cup = Runtime.getRuntime().availableProcessors();
        // The queue's capacity is Integer.MAX_VALUE, so tasks beyond the core threads wait in it;
        // ThreadPoolExecutor adds threads up to the maximum only when the queue refuses a task,
        // and AbortPolicy throws once the pool is shut down.
        this.executor = new ThreadPoolExecutor(cup, cup * 2, 1L, TimeUnit.SECONDS, this.queue, new ThreadPoolExecutor.AbortPolicy());
    }

    public static void shutdown() {
        if(instance != null) {
            synchronized(ThreadPool.class) {
                if(instance != null) {
                    // shutdownNow interrupts running tasks and discards queued ones; nulling both
                    // fields lets the next getInstance start over.
                    instance.executor.shutdownNow();
                    instance.executor = null;
                    instance = null;
                }
            }
        }

    }

    /**
     * 获取当前类的单例化对象
     */
    public static ThreadPool getInstance() {
        if(instance == null) {
            synchronized(ThreadPool.class) {
                if(instance == null) {
                    instance = new ThreadPool();
                }
            }
        }

        return instance;
    }


    public void execute(Runnable task) {
        // The field is read once into a local, so a concurrent shutdown that nulls it cannot cause
        // a null dereference mid-call; a ThreadPool reference kept from before shutdown drops
        // every task.
        Executor executor = this.executor;
        if(executor != null) {
            try {
                executor.execute(task);
            } catch (RejectedExecutionException e) {
                // shut down concurrently; drop the task
            }
        }


    }
}
