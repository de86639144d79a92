/*
 * Plain holder for a health detection message with public fields plus matching getters and
 * setters, so both styles of access reach the same values.
 */
package com.pelledor.smartbox.bean;

public class HealthErrorMsgBean {

    /**
     * The primitive date and detectionType read as 0 when unset, unlike the boxed Long and Integer
     * in PushMessageBean.ExternBean, which uses the same field names.
     */
    public long date;
    public int detectionType;
    public String detectionMember;
    public String affiliationFamily;
    public String id;
    public String content;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getDetectionType() {
        return detectionType;
    }

    public void setDetectionType(int detectionType) {
        this.detectionType = detectionType;
    }

    public String getDetectionMember() {
        return detectionMember;
    }

    public void setDetectionMember(String detectionMember) {
        this.detectionMember = detectionMember;
    }

    public String getAffiliationFamily() {
        return affiliationFamily;
    }

    public void setAffiliationFamily(String affiliationFamily) {
        this.affiliationFamily = affiliationFamily;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
