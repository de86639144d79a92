/*
 * Lists request outcomes, each pairing a numeric code with message text read through getKey and
 * getValue; ResponseThrowable copies both.
 */
package com.pelledor.baselibrary.mvvmbase;

public enum ERROR {

    /**
     * Error codes run from 1000 to 1006 with no 1005, and HTTP_COMPLETE uses 2000.
     */
    UNKNOWN(1000, "未知错误"),

    /**
     * 解析错误
     */
    PARSE_ERROR(1001, "解析错误"),

    /**
     * 网络错误
     */
    NETWORD_ERROR(1002, "网络错误"),

    /**
     * 协议出错
     */
    HTTP_ERROR(1003, "服务器异常"),

    /**
     * 证书出错
     */
    SSL_ERROR(1004, "证书出错"),

    /**
     * 连接超时
     */
    TIMEOUT_ERROR(1006, "连接超时"),

    HTTP_COMPLETE(2000,"请求完成"),

    ;
    private final int code;
    private final String err;

    ERROR(int code, String err) {
        this.code = code;
        this.err = err;
    }

    public final int getKey() {
        return this.code;
    }

    public final String getValue() {
        return this.err;
    }

    /**
     * Kotlin EnumEntries list built once from values(), in declaration order.
     */
    private static final kotlin.enums.EnumEntries<ERROR> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static kotlin.enums.EnumEntries<ERROR> getEntries() {
        return entries;
    }
}
