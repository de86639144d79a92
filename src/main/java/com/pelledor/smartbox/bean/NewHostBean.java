/*
 * Holds one gateway's id, name, password, online flag and cover image, all Strings with plain
 * getters and setters.
 */
package com.pelledor.smartbox.bean;

public class NewHostBean {

    private String gatewayId;
    private String gatewayName;
    /**
     * The password is held as given and returned unchanged by getGatewayPwd.
     */
    private String gatewayPwd;
    /**
     * The online flag is text, not a boolean, so checks must compare string values and handle
     * null.
     */
    private String gatewayIsOnline;
    private String coverImg;

    public String getGatewayName() {
        return gatewayName;
    }

    public void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
    }

    public String getGatewayIsOnline() {
        return gatewayIsOnline;
    }

    public void setGatewayIsOnline(String gatewayIsOnline) {
        this.gatewayIsOnline = gatewayIsOnline;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getGatewayPwd() {
        return gatewayPwd;
    }

    public void setGatewayPwd(String gatewayPwd) {
        this.gatewayPwd = gatewayPwd;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }


}
