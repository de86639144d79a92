/*
 * Maps a product lookup response with the same status, error, result and cookie envelope as
 * JdDeviceModel, except that result is a single ResultBean rather than a list. The nested fields
 * carry their JSON key names directly in snake_case, so no @SerializedName is needed when bound by
 * field name, and renaming a field changes which key it reads.
 */
package com.pelledor.smartbox.bean;

public class Product {
    private int status;
    /**
     * Untyped like JdDeviceModel's error, so its runtime type depends on the JSON received.
     */
    private Object error;
    /**
     * Null when the response has no result object, so getResult needs a null check before use.
     */
    private ResultBean result;
    private Object cookie;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public Object getCookie() {
        return cookie;
    }

    public void setCookie(Object cookie) {
        this.cookie = cookie;
    }

    public static class ResultBean {
        private int cid;//品类编号
        /**
         * Same key as config_type in JdDeviceModel.ListBean; main_sub_type below also matches.
         */
        private int config_type;
        /**
         * An int field cannot hold ids above 2147483647.
         */
        private int product_id;//产品ID
        private int main_sub_type;
        private String name;//产品名称
        /**
         * A String here, while JdDeviceModel.ListBean maps device_type to an int, so comparing the
         * two needs a conversion.
         */
        private String device_type;//设备类型
        private String description;//产品描述
        /**
         * A primitive boolean reads false when the key is absent, the same as an explicit false.
         */
        private boolean is_support;//是否支持
        private String newdesc;//延展描述
        private String img_url;//延展图片
        private String script_url;//产品脚本url
        private String protocol_version;//协议版本
        private String lancon;//配网指引
        private String ble_protocol;//ble设备协议类型
        /**
         * public_flag and transtype are ints, so an absent key reads as 0.
         */
        private int public_flag;//是否公版
        private int transtype;//传输通道类型

        public int getTranstype() {
            return transtype;
        }

        public void setTranstype(int transtype) {
            this.transtype = transtype;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getLancon() {
            return lancon;
        }

        public void setLancon(String lancon) {
            this.lancon = lancon;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public String getDevice_type() {
            return device_type;
        }

        public void setDevice_type(String device_type) {
            this.device_type = device_type;
        }

        public int getConfig_type() {
            return config_type;
        }

        public void setConfig_type(int config_type) {
            this.config_type = config_type;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public int getMain_sub_type() {
            return main_sub_type;
        }

        public void setMain_sub_type(int main_sub_type) {
            this.main_sub_type = main_sub_type;
        }

        public String getNewdesc() {
            return newdesc;
        }

        public void setNewdesc(String newdesc) {
            this.newdesc = newdesc;
        }

        public String getProtocol_version() {
            return protocol_version;
        }

        public void setProtocol_version(String protocol_version) {
            this.protocol_version = protocol_version;
        }

        public int getPublic_flag() {
            return public_flag;
        }

        public void setPublic_flag(int public_flag) {
            this.public_flag = public_flag;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getBle_protocol() {
            return ble_protocol;
        }

        public void setBle_protocol(String ble_protocol) {
            this.ble_protocol = ble_protocol;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScript_url() {
            return script_url;
        }

        public void setScript_url(String script_url) {
            this.script_url = script_url;
        }

        /**
         * Named isIs_support because the field itself starts with is_; it returns is_support
         * unchanged.
         */
        public boolean isIs_support() {
            return is_support;
        }

        public void setIs_support(boolean is_support) {
            this.is_support = is_support;
        }
    }

}
