/*
 * Generic response wrapper holding a code, a msg and a typed data payload, read and written
 * through plain getters and setters; isSuccess is its one check.
 */
package com.pelledor.smartbox.request;

/**
 * The backend's response wrapper of the older ApiService: code (0 = success), msg, data.
 */
public class BeanModule<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        // Only code 0 succeeds; any other value, for example 1 or -1, is a failure whatever data
        // holds.
        return code == 0;
    }
}
