/*
 * Holds one pressure reading with its timestamp and measure type. It keeps the reading split into
 * a whole part and one tenths digit, so toBytes can pack it as a 7-byte array.
 */
package com.lanrovio.ycbtsdk.bean;

public class IssuedPressureBean {
    private int measureType;
    private float pressure;
    private int pressureFloat;
    private int pressureInt;
    private long timestamp;

    public IssuedPressureBean(long timestamp, float pressure, int measureType) {
        this.timestamp = timestamp;
        this.pressure = pressure;
        // Scaling by ten and casting truncates toward zero, so 101.37 gives 1013, which splits
        // into 101 and 3; any further digits are lost.
        int tempMe = (int) (pressure * 10.0f);
        this.pressureInt = tempMe / 10;
        this.pressureFloat = tempMe % 10;
        this.measureType = measureType;
    }

    public int getMeasureType() {
        return this.measureType;
    }

    public float getPressure() {
        return this.pressure;
    }

    public int getPressureFloat() {
        return this.pressureFloat;
    }

    public int getPressureInt() {
        return this.pressureInt;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setMeasureType(int measureType) {
        this.measureType = measureType;
    }

    /**
     * Recomputes the split parts so they stay in step with the stored float.
     */
    public void setPressure(float pressure) {
        this.pressure = pressure;
        int tempMe = (int) (pressure * 10.0f);
        this.pressureInt = tempMe / 10;
        this.pressureFloat = tempMe % 10;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Layout is the low 32 bits of the timestamp, least significant byte first, then one byte each
     * for the whole part, the tenths and the measure type; each of these keeps only its low 8
     * bits.
     */
    public byte[] toBytes() {
        long timestamp = this.timestamp;
        return new byte[]{(byte) (timestamp & 255), (byte) ((timestamp >> 8) & 255), (byte) ((timestamp >> 16) & 255), (byte) ((timestamp >> 24) & 255), (byte) (this.pressureInt & 255), (byte) (this.pressureFloat & 255), (byte) (this.measureType & 255)};
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("IssuedPressureBean{timestamp=");
        builder.append(this.timestamp);
        builder.append(", pressure=");
        builder.append(this.pressure);
        builder.append(", measureType=");
        builder.append(this.measureType);
        builder.append('}');
        return builder.toString();
    }
}
