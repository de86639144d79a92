/*
 * Pairs a feed id, kept as a String, with a name.
 */
package com.pelledor.smartbox.bean;

public class JdTemp {
    public String feedId;
    public String name;

    public JdTemp(String feedId, String name) {
        this.feedId = feedId;
        this.name = name;
    }
}
