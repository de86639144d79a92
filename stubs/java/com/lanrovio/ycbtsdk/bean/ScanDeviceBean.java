// Stand-in for the ring SDK's scan result bean (YC BLE SDK, renamed; not served by any registry).
package com.lanrovio.ycbtsdk.bean;

public class ScanDeviceBean {
    public String deviceMac;
    public String deviceName;
    public int deviceRssi;
    public int imageId;

    public String getDeviceMac() { return deviceMac; }
    public void setDeviceMac(String deviceMac) { this.deviceMac = deviceMac; }
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public int getDeviceRssi() { return deviceRssi; }
    public void setDeviceRssi(int deviceRssi) { this.deviceRssi = deviceRssi; }
    public int getImageId() { return imageId; }
    public void setImageId(int imageId) { this.imageId = imageId; }
}
