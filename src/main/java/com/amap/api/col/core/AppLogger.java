/*
 * Routes SDK log messages to a LogManager and to registered listeners. init must run first: it
 * reads feature flags from the "pref" preferences, initializes and configures the LogManager, and
 * caches the application name. Every later entry is tagged with that name. writeLog and
 * writeLogRaw wrap the text in a JSON object with a "content" field and write it as an info or
 * error entry. They then pass the unwrapped text and the current time to each registered callback,
 * and any failure is printed and swallowed.
 */
package com.amap.api.col.core;

import android.content.Context;

import com.amap.api.location.ILogCallback;
import com.autonavi.aps.amapapi.utils.CoreUtil;
import com.autonavi.aps.amapapi.utils.SPUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class AppLogger {

    public static final int LEVEL_OFF = 0;

    /**
     * Copy-on-write list, so the write methods can iterate it while callbacks are added or removed
     * on other threads without a ConcurrentModificationException.
     */
    private static final List<ILogCallback> callbacks = new CopyOnWriteArrayList<>();

    public static void addCallback(final ILogCallback callback) {
        // Skips a callback that is already registered so it is not notified twice for one message.
        if (callbacks.contains(callback)) {
            return;
        }
        callbacks.add(callback);
    }

    public static void removeCallback(final ILogCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Keeps its initial value until init succeeds, so messages written before init carry that
     * value as the app name.
     */
    private static String appName = "";

    /**
     * 环境设置接口
     *
     * @param context 上下文
     *
     */
    public static void init(Context context) {
        try {
            final boolean appLogOn = SPUtil.getPrefsBoolean(context, "pref", "exception", false);
            final boolean useHttpsForIgu = SPUtil.getPrefsBoolean(context, "pref", "igu", false);
            final boolean LocationOffLineUpFlag = SPUtil.getPrefsBoolean(context, "pref", "iw", false);
            final boolean downloadFileFlag = SPUtil.getPrefsBoolean(context, "pref", "iu", false);

            final boolean AsNetCollectionFlag = SPUtil.getPrefsBoolean(context, "pref", "fu", false);
            // The LogManager is initialized with the context before setConfig applies the flags
            // read above.
            LogManager.getInstance(CoreUtil.getSDKInfo()).init(context);
            LogManager.getInstance(CoreUtil.getSDKInfo()).setConfig(appLogOn, useHttpsForIgu, LocationOffLineUpFlag, downloadFileFlag, null);

            appName = AppInfo.getAppName(context);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

    }

    /**
     * 普通的记录日志方法
     *
     * @param str 内容
     *
     */
    public static void writeLog(String str) {
        try {
            JSONObject content = new JSONObject();
            content.put("content", str);
            String message = content.toString();
            LogManager.getInstance(CoreUtil.getSDKInfo()).write(LogEntry.createInfo(appName, message));
            for (ILogCallback callback : callbacks) {
                if (callback == null) continue;
                // Listeners receive the raw text, not the JSON wrapper that goes into the log
                // entry.
                callback.onLogCallback(str, System.currentTimeMillis());
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

    }

    /**
     * 记录异常日志方法
     *
     * @param str 内容
     *
     */
    public static void writeLogRaw(String str) {
        try {
            JSONObject content = new JSONObject();
            content.put("content", str);
            String message = content.toString();
            LogManager.getInstance(CoreUtil.getSDKInfo()).write(LogEntry.createError(appName, message));
            for (ILogCallback callback : callbacks) {
                if (callback == null) continue;
                callback.onLogCallback(str, System.currentTimeMillis());
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

}
