/*
 * Thin wrapper over the Logger library: init() registers one Android adapter, and e() and d()
 * forward messages to Logger.
 */
package com.fy.baselibrary.utils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * log helper
 *
 * desc:日志帮助类
 *
 *
 */

public class LogUtil {


    /**
     * 初始化
     *
     */
    public static void init() {
        // Output would include thread info, and every entry would carry the tag MyTag.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .tag("MyTag")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returning false for every priority and tag means this adapter prints nothing, so
                // e() and d() produce no output through it.
                return false;
            }
        });
    }

    /**
     * 错误日志
     */
    public static void e(String msg) {
        Logger.e(msg);
    }

    /**
     * 普通debug 日志
     */
    public static void d(String msg) {
        Logger.d(msg);
    }


}
