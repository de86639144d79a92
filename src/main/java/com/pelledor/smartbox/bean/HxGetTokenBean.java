package com.pelledor.smartbox.bean;

/**
 * The chat service's REST token answer: access_token, expires_in (seconds), application.
 */
public class HxGetTokenBean {
    private String access_token;
    private long expires_in;
    private String application;

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public String getApplication() {
        return application;
    }
}
