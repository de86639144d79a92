/*
 * Holds one device record with ten String fields and plain getters and setters; status values such
 * as switchStat and stat stay text, so any numeric reading is up to callers.
 */
package com.pelledor.smartbox.bean;

public class LifeSmartModel {
    /**
     * pImgUrl, roomCode, cname, deviceName, stat and fid also appear in TinyWhaleModel under the
     * same names.
     */
    private String pImgUrl;
    private String fid;
    private String roomCode;
    private String cname;
    private String deviceName;
    /**
     * deviceType, agt, me and switchStat have no counterpart in TinyWhaleModel.
     */
    private String deviceType;
    private String agt;
    private String me;
    private String switchStat;
    private String stat;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getAgt() {
        return agt;
    }

    public void setAgt(String agt) {
        this.agt = agt;
    }

    public String getMe() {
        return me;
    }

    public void setMe(String me) {
        this.me = me;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    /**
     * Every field starts null, and no setter checks or trims its argument.
     */
    public String getPImgUrl() {
        return pImgUrl;
    }

    public void setPImgUrl(String pImgUrl) {
        this.pImgUrl = pImgUrl;
    }

    public String getSwitchStat() {
        return switchStat;
    }

    public void setSwitchStat(String switchStat) {
        this.switchStat = switchStat;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }
}
