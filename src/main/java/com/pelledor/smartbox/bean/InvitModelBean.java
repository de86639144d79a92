package com.pelledor.smartbox.bean;

/**
 * A member who can be invited into a video call: name, sate ("1" = already in the call) and
 * whether the user has picked them.
 */
public class InvitModelBean {
    private String name;
    private String sate;
    private boolean select;

    public InvitModelBean() {
    }

    public InvitModelBean(String name, String sate) {
        this.name = name;
        this.sate = sate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSate() {
        return sate;
    }

    public void setSate(String sate) {
        this.sate = sate;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
