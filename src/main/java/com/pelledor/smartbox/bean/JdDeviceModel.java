/*
 * Maps a device-list response: a status code, untyped error and cookie values, and a list of
 * result groups, each holding a count and a list of devices. Device fields are bound to snake_case
 * JSON keys through Gson's @SerializedName. Devices compare equal by feedId alone, so sets and
 * contains checks collapse entries that share one feed.
 */
package com.pelledor.smartbox.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JdDeviceModel {

    private int status;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives: a String, a Double for
     * numbers, a map for an object, or null.
     */
    private Object error;
    private Object cookie;
    /**
     * Stays null when the key is missing from the JSON, so callers that iterate it need a null
     * check.
     */
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public Object getCookie() {
        return cookie;
    }

    public void setCookie(Object cookie) {
        this.cookie = cookie;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Read from the JSON as given; nothing here checks it against the size of list.
         */
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * The annotation value is the JSON key, so a Java field can be renamed freely, but
             * changing the string breaks parsing of that value.
             */
            @SerializedName("config_type")
            private int configType;
            @SerializedName("device_type")
            private int deviceType;
            @SerializedName("support_share")
            private int supportShare;
            /**
             * The JSON key mixes cases, "deviceId_ble", and must match exactly.
             */
            @SerializedName("deviceId_ble")
            private String deviceIdBle;
            @SerializedName("share_user_cnt")
            private int shareUserCnt;
            /**
             * Held as a long, and equals and hashCode depend only on this field; TinyWhaleModel
             * and UploadJdDeviceBean keep feedId as a String.
             */
            @SerializedName("feed_id")
            private long feedId;
            @SerializedName("app_pic")
            private String appPic;
            @SerializedName("main_sub_type")
            private int mainSubType;
            /**
             * No annotation, so the JSON key must be exactly "version"; the same holds for status
             * below.
             */
            private String version;
            @SerializedName("product_uuid")
            private String productUuid;
            @SerializedName("device_id")
            private String deviceId;
            @SerializedName("device_name")
            private String deviceName;
            @SerializedName("own_flag")
            private int ownFlag;
            @SerializedName("create_time")
            private String createTime;
            /**
             * The key "cname" maps to cName, whose accessors are getCName and setCName.
             */
            @SerializedName("cname")
            private String cName;
            @SerializedName("c_img_url")
            private String cImgUrl;
            private String status;

            /**
             * Elements of a List<?> come from Gson as generic values such as maps, not typed
             * beans.
             */
            @SerializedName("sub_devices")
            private List<?> subDevices;
            @SerializedName("stream_type_list")
            private List<?> streamTypeList;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getConfigType() {
                return configType;
            }

            public void setConfigType(int configType) {
                this.configType = configType;
            }

            public int getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(int deviceType) {
                this.deviceType = deviceType;
            }

            public int getSupportShare() {
                return supportShare;
            }

            public void setSupportShare(int supportShare) {
                this.supportShare = supportShare;
            }

            public String getDeviceIdBle() {
                return deviceIdBle;
            }

            public void setDeviceIdBle(String deviceIdBle) {
                this.deviceIdBle = deviceIdBle;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public int getShareUserCnt() {
                return shareUserCnt;
            }

            public void setShareUserCnt(int shareUserCnt) {
                this.shareUserCnt = shareUserCnt;
            }

            public long getFeedId() {
                return feedId;
            }

            public void setFeedId(long feedId) {
                this.feedId = feedId;
            }

            public String getAppPic() {
                return appPic;
            }

            public void setAppPic(String appPic) {
                this.appPic = appPic;
            }

            public int getMainSubType() {
                return mainSubType;
            }

            public void setMainSubType(int mainSubType) {
                this.mainSubType = mainSubType;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getProductUuid() {
                return productUuid;
            }

            public void setProductUuid(String productUuid) {
                this.productUuid = productUuid;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public int getOwnFlag() {
                return ownFlag;
            }

            public void setOwnFlag(int ownFlag) {
                this.ownFlag = ownFlag;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCName() {
                return cName;
            }

            public void setCName(String cName) {
                this.cName = cName;
            }

            public String getCImgUrl() {
                return cImgUrl;
            }

            public void setCImgUrl(String cImgUrl) {
                this.cImgUrl = cImgUrl;
            }

            public List<?> getSubDevices() {
                return subDevices;
            }

            public void setSubDevices(List<?> subDevices) {
                this.subDevices = subDevices;
            }

            public List<?> getStreamTypeList() {
                return streamTypeList;
            }

            public void setStreamTypeList(List<?> streamTypeList) {
                this.streamTypeList = streamTypeList;
            }

            @Override
            public boolean equals(Object obj) {
                // A null or non-ListBean argument gives false; two devices with the same feedId
                // are equal even if every other field differs.
                if (obj instanceof ListBean) {
                    ListBean device = (ListBean) obj;
                    return this.feedId == device.getFeedId();
                }
                return false;
            }

            @Override
            public int hashCode() {
                // Same formula as Long.hashCode, folding the high 32 bits into the low ones:
                // feedId 4294967297 XOR (feedId >>> 32, which is 1) is 4294967296, whose low 32
                // bits are 0, so the hash is 0.
                return (int) (feedId ^ (feedId >>> 32));
            }
        }
    }
}
