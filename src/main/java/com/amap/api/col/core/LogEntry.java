/*
 * Holds one timestamped log line of level info or error, tagged with a session. It turns a list of
 * entries into a JSON array text.
 */
package com.amap.api.col.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>log实体 info||error</p>
 */

public class LogEntry {
    private String info;
    private String session;
    private long timestamp;
    private int type;

    /**
     * The timestamp is the wall-clock time when the entry is built, not when it is serialized.
     */
    private LogEntry(int type, String session, String info) {
        this.info = info;
        this.type = type;
        this.session = session;
        this.timestamp = System.currentTimeMillis();
    }

    public static LogEntry createInfo(String session, String log) {
        return new LogEntry(1, session, log);
    }

    public static LogEntry createError(String session, String log) {
        return new LogEntry(2, session, log);
    }

    /**
     * Any type other than 2 counts as info, so both factories give "info" or "error".
     */
    public String getLevel() {
        return type == 2 ? "error" : "info";
    }

    public String getInfo() {
        new JSONObject();
        return info;
    }

    /**
     * Each entry becomes its own JSON object and is then stored as a string element. The result is
     * an array of JSON-encoded strings, not nested objects. The type is not written.
     */
    public static String toJsonString(Context context, List<LogEntry> entries) {

        String result = "";
        try {
            if (entries != null && entries.size() != 0) {
                JSONArray jsonArray = new JSONArray();
                for (LogEntry entry : entries) {
                    String log = "";
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("info", entry.getInfo());
                        obj.put("session", entry.session);
                        obj.put("timestamp", entry.timestamp);
                        log = obj.toString();
                    } catch (Throwable ignored) {
                    }
                    // An entry whose object could not be built leaves log empty and is dropped, so
                    // the other entries still go through.
                    if (!TextUtils.isEmpty(log)) {
                        jsonArray.put(log);
                    }
                }
                return jsonArray.toString();
            }
        } catch (Throwable ignored) {
        }
        // Null or empty input, or a failure while building the array, ends here with an empty
        // string instead of an exception.
        return result;

    }

    public int getType() {
        return type;
    }
}
