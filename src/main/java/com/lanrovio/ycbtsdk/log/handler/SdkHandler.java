/*
 * Filters log entries by level and prints the ones that pass as Gson JSON under the tag YCBTSdk.
 * The level starts at INFO and setLevel can change it at any time.
 */
package com.lanrovio.ycbtsdk.log.handler;

import android.util.Log;

import com.lanrovio.ycbtsdk.log.JsonUtils;
import com.lanrovio.ycbtsdk.log.LogEntry;
import com.lanrovio.ycbtsdk.log.LogLevel;

/** Writes entries at or above its level to Android's log as JSON. */
public class SdkHandler implements LogHandler {
    private LogLevel level = LogLevel.INFO;

    @Override
    public void handle(LogEntry entry) {
        // Levels are compared by enum ordinal, so a handler at WARN passes WARN, ERROR and FATAL.
        // A null entry or a null level is dropped.
        if (entry == null || entry.getLevel() == null || entry.getLevel().ordinal() < level.ordinal()) {
            return;
        }
        String text = JsonUtils.getGson().toJson(entry);
        switch (entry.getLevel()) {
            case DEBUG:
                Log.d("YCBTSdk", text);
                break;
            case INFO:
                Log.i("YCBTSdk", text);
                break;
            case WARN:
                Log.w("YCBTSdk", text);
                break;
            // ERROR and FATAL both reach this branch and go to Log.e.
            default:
                Log.e("YCBTSdk", text);
                break;
        }
    }

    @Override
    public void setLevel(LogLevel level) {
        this.level = level;
    }
}
