package com.lanrovio.ycbtsdk.log;

/** Severity of a log entry, lowest first. */
public enum LogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR,
    FATAL
}
