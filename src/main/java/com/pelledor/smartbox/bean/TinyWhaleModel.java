/*
 * Holds one device record with nine String fields and plain getters and setters, all null until
 * set.
 */
package com.pelledor.smartbox.bean;

public class TinyWhaleModel {
    private String jdDeviceId;
    private String productUuid;
    private String pImgUrl;
    private String roomCode;
    private String cname;
    private String deviceName;
    private String stat;
    /**
     * A String here, while JdDeviceModel.ListBean keeps feedId as a long, so moving a value across
     * needs Long.parseLong or String.valueOf; parseLong throws NumberFormatException on null or
     * non-numeric text.
     */
    private String feedId;
    /**
     * fid and roomCode are absent from UploadJdDeviceBean, which otherwise shares most of these
     * fields and adds deviceType.
     */
    private String fid;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getJdDeviceId() {
        return jdDeviceId;
    }

    public void setJdDeviceId(String jdDeviceId) {
        this.jdDeviceId = jdDeviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

    public String getPImgUrl() {
        return pImgUrl;
    }

    public void setPImgUrl(String pImgUrl) {
        this.pImgUrl = pImgUrl;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }
}
