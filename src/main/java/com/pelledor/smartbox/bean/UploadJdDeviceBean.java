/*
 * Holds one device as eight Strings with plain getters and setters. It shares jdDeviceId,
 * productUuid, deviceName, feedId, pImgUrl, cname and stat with TinyWhaleModel and adds
 * deviceType.
 */
package com.pelledor.smartbox.bean;

public class UploadJdDeviceBean {

    private String jdDeviceId;
    private String productUuid;
    private String deviceName;
    /**
     * JdDeviceModel.ListBean's feedId is a long, so copying one in needs String.valueOf, which
     * turns 12345L into "12345".
     */
    private String feedId;
    private String pImgUrl;//应用服务器图片路径
    private String cname;//数据库存设备类别名称
    private String deviceType;//设备网关的type
    /**
     * stat has no default and stays null until setStat is called.
     */
    private String stat;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getJdDeviceId() {
        return jdDeviceId;
    }

    public void setJdDeviceId(String jdDeviceId) {
        this.jdDeviceId = jdDeviceId;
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

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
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
