package com.pelledor.smartbox.bean;

/**
 * A push message's payload: code (50021, 50022, ... the kind of notice), msg (the text shown) and
 * data (the family it concerns: fid, empty when the user no longer has one).
 */
public class ReceiverBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String fid;

        public String getFid() {
            return fid;
        }
    }
}
