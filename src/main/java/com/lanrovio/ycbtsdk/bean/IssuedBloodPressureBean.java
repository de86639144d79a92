/*
 * Carries one blood-pressure task record, made of a task id, a timestamp and three on/off flags,
 * and packs it into the 11-byte array that toBytes returns. Setters change fields in place, so
 * later toBytes calls reflect them.
 */
package com.lanrovio.ycbtsdk.bean;

public final class IssuedBloodPressureBean {
    private boolean bloodPressureOn;
    private boolean doNotDisturb;
    private long taskId;
    private long timestamp;
    private boolean valid;

    public IssuedBloodPressureBean(long taskId, long timestamp, boolean bloodPressureOn, boolean doNotDisturb, boolean valid) {
        this.taskId = taskId;
        this.timestamp = timestamp;
        this.bloodPressureOn = bloodPressureOn;
        this.doNotDisturb = doNotDisturb;
        this.valid = valid;
    }

    public long getTaskId() {
        return this.taskId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public boolean isBloodPressureOn() {
        return this.bloodPressureOn;
    }

    public boolean isDoNotDisturb() {
        return this.doNotDisturb;
    }

    public boolean isValid() {
        return this.valid;
    }

    public void setBloodPressureOn(boolean bloodPressureOn) {
        this.bloodPressureOn = bloodPressureOn;
    }

    public void setDoNotDisturb(boolean doNotDisturb) {
        this.doNotDisturb = doNotDisturb;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Writes the low 32 bits of taskId, then of timestamp, each least significant byte first,
     * followed by one byte per flag holding 1 for true and 0 for false. For example, taskId
     * 0x01020304 becomes 04 03 02 01, and any bits above bit 31 are dropped.
     */
    public byte[] toBytes() {
        long taskId = this.taskId;
        long timestamp = this.timestamp;
        // Byte order here is the wire layout: offsets 0-3 hold the task id, 4-7 the timestamp, 8
        // blood pressure on, 9 do not disturb and 10 valid.
        return new byte[]{(byte) (taskId & 255), (byte) ((taskId >> 8) & 255), (byte) ((taskId >> 16) & 255), (byte) ((taskId >> 24) & 255), (byte) (timestamp & 255), (byte) ((timestamp >> 8) & 255), (byte) ((timestamp >> 16) & 255), (byte) ((timestamp >> 24) & 255), (byte) (bloodPressureOn ? 1 : 0), (byte) (doNotDisturb ? 1 : 0), (byte) (valid ? 1 : 0)};
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("IssuedBloodPressureBean{taskId=");
        builder.append(this.taskId);
        builder.append(", timestamp=");
        builder.append(this.timestamp);
        builder.append(", bloodPressureOn=");
        builder.append(this.bloodPressureOn);
        builder.append(", doNotDisturb=");
        builder.append(this.doNotDisturb);
        builder.append(", valid=");
        builder.append(this.valid);
        builder.append('}');
        return builder.toString();
    }
}
