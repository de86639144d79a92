/*
 * Flat record of the watch's reported functions: twenty-six boolean flags and nine int fields,
 * each with a plain getter and setter that has no checks or side effects. A new instance reads as
 * all false and zero, so an unfilled bean looks the same as a watch that reports none of these
 * functions. BleDeviceConfig.deviceFun is one static slot for it and is null until assigned.
 */
package com.brirolor.blelib.bean;

/** Functions the watch reports in its device-info frame. */
public class DeviceFunBean {
    /**
     * Field names are kept as they are spelled here (haveGSenor, gSenorFun). Gson, which this
     * library uses in JsonUtils, writes each field under its own name by default, so renaming a
     * field changes its JSON key.
     */
    private boolean haveGSenor;
    private boolean have24Setting;
    private boolean haveCarousel;
    private boolean supportContact;
    private boolean supportOta;
    private boolean supportQrCode;
    private boolean supportRaiseToWakeTimeSet;
    private boolean newMessageProtocol;
    private boolean supportAlarm;
    private boolean supportDND;
    private boolean supportUnitSetting;
    private boolean supportProfileSetting;
    private boolean support7Weather;
    private boolean support20Notification;
    /**
     * Like every flag here, it starts false and changes only through its setter; no flag in the
     * bean is derived from another.
     */
    private boolean language5Bytes;
    private boolean supportHid;
    private boolean supportSos;
    private boolean customDevice;
    private boolean supportNewWeather;
    private boolean pairing;
    private boolean is565Bmp;
    private boolean is8Bytes;
    private boolean supportUserName;
    private boolean haveHr;
    private boolean haveGps;
    private boolean supportBatteryReport;
    /**
     * The int fields start at 0, and the setters accept any int, negatives included; the bean
     * holds no range or code table for them.
     */
    private int stepSetting;
    private int gSenorFun;
    private int hrFun;
    private int gpsFun;
    private int platform;
    private int deviceShape;
    private int deviceResolutionRatio;
    private int nfcFlag;
    private int codeFormat;

    /**
     * Boolean getters use the is prefix, so bean introspection sees this as property haveGSenor,
     * which matches the field.
     */
    public boolean isHaveGSenor() {
        return haveGSenor;
    }

    public void setHaveGSenor(boolean haveGSenor) {
        this.haveGSenor = haveGSenor;
    }

    public boolean isHave24Setting() {
        return have24Setting;
    }

    public void setHave24Setting(boolean have24Setting) {
        this.have24Setting = have24Setting;
    }

    public boolean isHaveCarousel() {
        return haveCarousel;
    }

    public void setHaveCarousel(boolean haveCarousel) {
        this.haveCarousel = haveCarousel;
    }

    public boolean isSupportContact() {
        return supportContact;
    }

    public void setSupportContact(boolean supportContact) {
        this.supportContact = supportContact;
    }

    public boolean isSupportOta() {
        return supportOta;
    }

    public void setSupportOta(boolean supportOta) {
        this.supportOta = supportOta;
    }

    public boolean isSupportQrCode() {
        return supportQrCode;
    }

    public void setSupportQrCode(boolean supportQrCode) {
        this.supportQrCode = supportQrCode;
    }

    public boolean isSupportRaiseToWakeTimeSet() {
        return supportRaiseToWakeTimeSet;
    }

    public void setSupportRaiseToWakeTimeSet(boolean supportRaiseToWakeTimeSet) {
        this.supportRaiseToWakeTimeSet = supportRaiseToWakeTimeSet;
    }

    public boolean isNewMessageProtocol() {
        return newMessageProtocol;
    }

    public void setNewMessageProtocol(boolean newMessageProtocol) {
        this.newMessageProtocol = newMessageProtocol;
    }

    public boolean isSupportAlarm() {
        return supportAlarm;
    }

    public void setSupportAlarm(boolean supportAlarm) {
        this.supportAlarm = supportAlarm;
    }

    public boolean isSupportDND() {
        return supportDND;
    }

    public void setSupportDND(boolean supportDND) {
        this.supportDND = supportDND;
    }

    public boolean isSupportUnitSetting() {
        return supportUnitSetting;
    }

    public void setSupportUnitSetting(boolean supportUnitSetting) {
        this.supportUnitSetting = supportUnitSetting;
    }

    public boolean isSupportProfileSetting() {
        return supportProfileSetting;
    }

    public void setSupportProfileSetting(boolean supportProfileSetting) {
        this.supportProfileSetting = supportProfileSetting;
    }

    public boolean isSupport7Weather() {
        return support7Weather;
    }

    public void setSupport7Weather(boolean support7Weather) {
        this.support7Weather = support7Weather;
    }

    public boolean isSupport20Notification() {
        return support20Notification;
    }

    public void setSupport20Notification(boolean support20Notification) {
        this.support20Notification = support20Notification;
    }

    public boolean isLanguage5Bytes() {
        return language5Bytes;
    }

    public void setLanguage5Bytes(boolean language5Bytes) {
        this.language5Bytes = language5Bytes;
    }

    public boolean isSupportHid() {
        return supportHid;
    }

    public void setSupportHid(boolean supportHid) {
        this.supportHid = supportHid;
    }

    public boolean isSupportSos() {
        return supportSos;
    }

    public void setSupportSos(boolean supportSos) {
        this.supportSos = supportSos;
    }

    public boolean isCustomDevice() {
        return customDevice;
    }

    public void setCustomDevice(boolean customDevice) {
        this.customDevice = customDevice;
    }

    public boolean isSupportNewWeather() {
        return supportNewWeather;
    }

    public void setSupportNewWeather(boolean supportNewWeather) {
        this.supportNewWeather = supportNewWeather;
    }

    public boolean isPairing() {
        return pairing;
    }

    public void setPairing(boolean pairing) {
        this.pairing = pairing;
    }

    /**
     * Because the field is named is565Bmp, its accessor becomes isIs565Bmp, and introspection
     * reads it back as property is565Bmp, which matches the field.
     */
    public boolean isIs565Bmp() {
        return is565Bmp;
    }

    public void setIs565Bmp(boolean is565Bmp) {
        this.is565Bmp = is565Bmp;
    }

    /**
     * The same pattern applies here: field is8Bytes, accessor isIs8Bytes, and property is8Bytes.
     */
    public boolean isIs8Bytes() {
        return is8Bytes;
    }

    public void setIs8Bytes(boolean is8Bytes) {
        this.is8Bytes = is8Bytes;
    }

    public boolean isSupportUserName() {
        return supportUserName;
    }

    public void setSupportUserName(boolean supportUserName) {
        this.supportUserName = supportUserName;
    }

    public boolean isHaveHr() {
        return haveHr;
    }

    public void setHaveHr(boolean haveHr) {
        this.haveHr = haveHr;
    }

    public boolean isHaveGps() {
        return haveGps;
    }

    public void setHaveGps(boolean haveGps) {
        this.haveGps = haveGps;
    }

    public boolean isSupportBatteryReport() {
        return supportBatteryReport;
    }

    public void setSupportBatteryReport(boolean supportBatteryReport) {
        this.supportBatteryReport = supportBatteryReport;
    }

    public int getStepSetting() {
        return stepSetting;
    }

    public void setStepSetting(int stepSetting) {
        this.stepSetting = stepSetting;
    }

    /**
     * Introspection keeps the name GSenorFun for this accessor because its first two letters are
     * capitals, so it does not match the field gSenorFun. Gson reads fields directly, so it is not
     * affected.
     */
    public int getGSenorFun() {
        return gSenorFun;
    }

    public void setGSenorFun(int gSenorFun) {
        this.gSenorFun = gSenorFun;
    }

    public int getHrFun() {
        return hrFun;
    }

    public void setHrFun(int hrFun) {
        this.hrFun = hrFun;
    }

    public int getGpsFun() {
        return gpsFun;
    }

    public void setGpsFun(int gpsFun) {
        this.gpsFun = gpsFun;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getDeviceShape() {
        return deviceShape;
    }

    public void setDeviceShape(int deviceShape) {
        this.deviceShape = deviceShape;
    }

    public int getDeviceResolutionRatio() {
        return deviceResolutionRatio;
    }

    public void setDeviceResolutionRatio(int deviceResolutionRatio) {
        this.deviceResolutionRatio = deviceResolutionRatio;
    }

    public int getNfcFlag() {
        return nfcFlag;
    }

    public void setNfcFlag(int nfcFlag) {
        this.nfcFlag = nfcFlag;
    }

    /**
     * This is the last field. A new function is added as a field with its own getter and setter,
     * and a default Gson instance includes it without any further registration.
     */
    public int getCodeFormat() {
        return codeFormat;
    }

    public void setCodeFormat(int codeFormat) {
        this.codeFormat = codeFormat;
    }
}
