package com.lanrovio.ycbtsdk.log.handler;

import com.lanrovio.ycbtsdk.log.LogEntry;
import com.lanrovio.ycbtsdk.log.LogLevel;

/** Receives the log entries at or above its level. */
public interface LogHandler {
    void handle(LogEntry entry);

    void setLevel(LogLevel level);
}
