package com.lanrovio.ycbtsdk.log;

/** How a logged event came about; desc is the text written to the entry. */
public enum How {
    API("api");

    private final String desc;

    How(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
