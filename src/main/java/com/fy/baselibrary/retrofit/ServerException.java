package com.fy.baselibrary.retrofit;

/**
 * A response whose code is not success: the server's code and message.
 */
public class ServerException extends RuntimeException {
    public int code;

    public ServerException(String message, int code) {
        super(message);
        this.code = code;
    }
}
