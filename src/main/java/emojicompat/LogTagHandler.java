/*
 * Serves three roles around one tag string. As an EmojiHandler it marks the emoji whose text
 * equals the tag. As a LogSink it forwards java.util.logging messages to android.util.Log under
 * the tag. As an ObjectFactory, construct throws a JsonError built from the tag for every kind.
 * logLevelKind changes only toString, which gives "<tag>" for kind 5.
 */
package emojicompat;

import android.text.TextUtils;
import android.util.Log;

import app.compat.ViewUtils;
import factory.ObjectFactory;
import json.JsonError;
import logging.LogSink;
import text.TextBuilders;

import java.util.logging.Level;

public final class LogTagHandler implements EmojiHandler, ObjectFactory, LogSink {
    public final int logLevelKind;
    public final String tag;

    public LogTagHandler(String tag, int logLevelKind) {
        this.logLevelKind = logLevelKind;
        this.tag = tag;
    }

    public static int toAndroidLogPriority(Level level) {
        int intValue = level.intValue();
        // Maps Level values to Log priorities. Below 500 (FINER, FINEST) gives VERBOSE 2, 500 to
        // 799 (FINE, CONFIG) gives DEBUG 3, INFO 800 gives 4, WARNING 900 gives 5, and SEVERE 1000
        // and above gives ERROR 6.
        if (intValue < 800) {
            return intValue < 500 ? 2 : 3;
        }
        if (intValue < 900) {
            return 4;
        }
        return intValue < 1000 ? 5 : 6;
    }

    @Override
    public final void log(Level level, String str) {
        // Level.OFF is dropped; mapping its value would otherwise yield ERROR.
        if (level == Level.OFF) {
            return;
        }
        Log.println(toAndroidLogPriority(level), this.tag, str);
    }

    @Override
    public final Object getResult() {
        return this;
    }

    @Override
    public final boolean handleMatch(CharSequence charSequence, int start, int end, EmojiInfo info) {
        // A match whose text is not exactly the tag leaves the flags alone and lets the scan
        // continue.
        if (!TextUtils.equals(charSequence.subSequence(start, end), this.tag)) {
            return true;
        }
        // An exact match sets bit value 4 and keeps the glyph-test bits, then returns false to
        // stop the scan.
        info.flags = (info.flags & 3) | 4;
        return false;
    }

    @Override
    public final void logError(Level level, String str, Throwable throwable) {
        if (level == Level.OFF) {
            return;
        }
        int priority = toAndroidLogPriority(level);
        // The stack trace goes on its own line after the message, in a single log entry.
        String message = TextBuilders.of(str, "\n").append(Log.getStackTraceString(throwable)).toString();
        Log.println(priority, this.tag, message);
    }

    @Override
    public final Object construct() {
        switch (this.logLevelKind) {
            case 2:
                throw new JsonError(this.tag);
            default:
                throw new JsonError(this.tag);
        }
    }

    @Override
    public final String toString() {
        switch (this.logLevelKind) {
            case 5:
                return ViewUtils.appendStringAndChar(new StringBuilder("<"), this.tag, '>');
            default:
                return super.toString();
        }
    }
}
