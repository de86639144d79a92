/*
 * Immutable log record for one event: level, SDK version, module and the
 * what/where/who/why/how/val/ctx fields. Entries are made only through the nested Builder, whose
 * chained setters collect values and whose build() fills defaults for level, version and module
 * before handing itself to the private constructor. The finished entry exposes read-only getters;
 * SdkLogger builds one per logging call and passes it to each handler.
 */
package com.lanrovio.ycbtsdk.log;

public class LogEntry {

    private final String time;

    private final LogLevel level;

    private final String sdkVersion;

    private final String sdkModule;

    /**
     * what (事件 事件描述(如：这个日志想表达什么))
     */
    private final String what;

    /**
     * where (位置 日志打印位置(如：类名/方法名))
     */
    private final String where;

    /**
     * who (人设 谁（这个日志是代表谁）)
     */
    private final String who;

    /**
     * why (原由 为啥打印这条日志)
     */
    private final String why;

    /**
     * how (方式 日志上下文描述(如：What描述的上下文 帮助详细描述，如：参数等))
     */
    private final String how;

    /**
     * val (值 日志描述(如：What描述的信息/请求、接口参数等))
     */
    private final Object val;

    /**
     * ctx (上下文 日志记录时上下文)
     */
    private final String ctx;

    /**
     * Private, so Builder.build() is the only way to get an entry; it reads the builder's fields
     * once, so later setter calls on that builder do not change this entry.
     */
    private LogEntry(Builder builder) {
        this.time = builder.time;
        this.level = builder.level;
        this.sdkVersion = builder.sdkVersion;
        this.sdkModule = builder.sdkModule;
        this.what = builder.what;
        this.where = builder.where;
        this.who = builder.who;
        this.why = builder.why;
        this.how = builder.how;
        this.val = builder.val;
        this.ctx = builder.ctx;
    }

    // Getters
    public String getTime() {
        return time;
    }

    public String getCtx() {
        return ctx;
    }

    public LogLevel getLevel() {
        return level;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSdkModule() {
        return sdkModule;
    }

    public String getWhat() {
        return what;
    }

    public String getWhere() {
        return where;
    }

    public String getWho() {
        return who;
    }

    /**
     * Returns the stored reference itself, so if val is a mutable object such as a Map, later
     * changes to that object show through this entry.
     */
    public Object getVal() {
        return val;
    }

    public String getWhy() {
        return why;
    }

    public String getHow() {
        return how;
    }

    // Builder class
    public static class Builder {
        private String time;
        private LogLevel level;
        private String sdkVersion;
        private String sdkModule;
        private String what;
        private String where;
        private String who;
        private String why;
        private String how;
        private Object val;
        private String ctx;

        /**
         * Each setter stores its argument and returns the same builder for chaining; passing null
         * for level, sdkVersion or sdkModule lets build() apply its default.
         */
        public Builder level(LogLevel level) {
            this.level = level;
            return this;
        }

        public Builder sdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder sdkModule(String sdkModule) {
            this.sdkModule = sdkModule;
            return this;
        }

        public Builder what(String what) {
            this.what = what;
            return this;
        }

        public Builder where(String where) {
            this.where = where;
            return this;
        }

        public Builder who(String who) {
            this.who = who;
            return this;
        }

        public Builder why(String why) {
            this.why = why;
            return this;
        }

        public Builder how(String how) {
            this.how = how;
            return this;
        }

        /**
         * Takes any Object, unlike the other String fields, so maps, beans or plain strings can be
         * carried as the payload.
         */
        public Builder val(Object val) {
            this.val = val;
            return this;
        }

        public Builder ctx(String ctx) {
            this.ctx = ctx;
            return this;
        }

        /**
         * Defaults are written into the builder's own fields, so a reused builder keeps them.
         * Example: new Builder().what("x").build() gives level INFO, sdkVersion "1.0.0", sdkModule
         * "DEFAULT_MODULE", with the remaining fields null.
         */
        public LogEntry build() {
            // 设置默认值
            if (level == null) {
                level = LogLevel.INFO;
            }
            if (sdkVersion == null) {
                sdkVersion = "1.0.0";
            }
            if (sdkModule == null) {
                sdkModule = "DEFAULT_MODULE";
            }
            return new LogEntry(this);
        }
    }
}
