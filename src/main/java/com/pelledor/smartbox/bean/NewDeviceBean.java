/*
 * Holds one device entry: the code, factory type and type fields are boxed Integer, the rest are
 * Strings, and all are null until set.
 */
package com.pelledor.smartbox.bean;

public class NewDeviceBean {

    /**
     * Unboxing a null Integer, for example int c = getEleCode() when no code was set, throws
     * NullPointerException, so check for null first.
     */
    private Integer eleCode;
    private String eleAreaCode;
    private String eleName;
    private String eleId;
    private Integer eleFactoryType;
    /**
     * eleStatus is a String, not a number or boolean, so status checks compare text.
     */
    private String eleStatus;
    private Integer eleType;
    private String coverImg;

    public Integer getEleCode() {
        return eleCode;
    }

    public void setEleCode(Integer eleCode) {
        this.eleCode = eleCode;
    }

    public String getEleAreaCode() {
        return eleAreaCode;
    }

    public void setEleAreaCode(String eleAreaCode) {
        this.eleAreaCode = eleAreaCode;
    }

    public String getEleName() {
        return eleName;
    }

    public void setEleName(String eleName) {
        this.eleName = eleName;
    }

    public String getEleId() {
        return eleId;
    }

    public void setEleId(String eleId) {
        this.eleId = eleId;
    }

    public Integer getEleFactoryType() {
        return eleFactoryType;
    }

    public void setEleFactoryType(Integer eleFactoryType) {
        this.eleFactoryType = eleFactoryType;
    }

    public String getEleStatus() {
        return eleStatus;
    }

    public void setEleStatus(String eleStatus) {
        this.eleStatus = eleStatus;
    }

    public Integer getEleType() {
        return eleType;
    }

    public void setEleType(Integer eleType) {
        this.eleType = eleType;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }
}
