/*
 * Exception carrying a numeric code and a message, built from an ERROR constant, from an explicit
 * code and text, or from a BaseResponse's code and message. The text passed to super is also kept
 * in errMsg, but the setters change only the fields and leave getMessage() unchanged.
 */
package com.pelledor.baselibrary.mvvmbase;

import kotlin.jvm.internal.Intrinsics;

/**
 * 网络异常
 */
public final class ResponseThrowable extends Exception {

    /**
     * Each constructor replaces this -1 default.
     */
    private Integer code = -1;
    private String errMsg;

    /**
     * 构造方法
     *
     * @param error 错误
     */
    public ResponseThrowable(ERROR error) {
        super(error.getValue());
        Intrinsics.checkNotNullParameter(error, "error");
        this.code = error.getKey();
        this.errMsg = error.getValue();
    }

    public ResponseThrowable(int code, String msg) {
        super(msg);
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.code = code;
        this.errMsg = msg;
    }

    /**
     * 构造方法
     *
     * @param baseResponse 服务器返回的错误
     */
    public ResponseThrowable(BaseResponse<?> baseResponse) {
        super(baseResponse.getMsg());
        Intrinsics.checkNotNullParameter(baseResponse, "base");
        this.code = baseResponse.getCode();
        this.errMsg = baseResponse.getMsg();
    }

    public final Integer getCode() {
        return code;
    }

    public final void setCode(Integer code) {
        this.code = code;
    }

    public final String getErrMsg() {
        return errMsg;
    }

    public final void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * Returns false for every code.
     */
    public final boolean isNetError() {
        return false;
    }
}
