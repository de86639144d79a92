/*
 * Describes a bound watch by name, address and the bandle flag. The no-argument constructor leaves
 * these as null, null and false. The two-argument one sets name and address and leaves bandle
 * false.
 */
package com.brirolor.blelib.bean;

/** A watch the app has bound (saved under DEVICE_INFO). */
public class DeviceBean {
    private String name;
    private String address;
    private boolean bandle;

    public DeviceBean() {
    }

    public DeviceBean(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isBandle() {
        return bandle;
    }

    public void setBandle(boolean bandle) {
        this.bandle = bandle;
    }
}
