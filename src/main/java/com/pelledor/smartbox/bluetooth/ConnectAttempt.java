/*
 * Holds the mutable state of one connection attempt: the saved device, pending and connecting MAC
 * strings, a sequence number, whether it is automatic, and two retry counters. All seven fields
 * are public and take part in equals, hashCode and toString, so two attempts holding the same
 * values are equal.
 */
package com.pelledor.smartbox.bluetooth;

public final class ConnectAttempt {
    public SmartBleSyncManager.SavedDevice device;
    public String pendingMac;
    public String connectingMac;
    public int sequence;
    public boolean autoConnecting;
    public int autoRetryCount;
    public int immediateFailureRetryCount;

    @Override
    public final int hashCode() {
        SmartBleSyncManager.SavedDevice device = this.device;
        // Combines the fields in declaration order with the usual multiply-by-31 scheme, and a
        // null reference contributes 0; the fields match those in equals, so equal attempts hash
        // alike.
        int result = (device == null ? 0 : device.hashCode()) * 31;
        String pendingMac = this.pendingMac;
        result = (result + (pendingMac == null ? 0 : pendingMac.hashCode())) * 31;
        String connectingMac = this.connectingMac;
        result = (result + (connectingMac != null ? connectingMac.hashCode() : 0)) * 31;
        // Every field is mutable and hashed, so an attempt changed after being stored in a
        // hash-based collection can no longer be found under its old hash.
        result = (Integer.hashCode(sequence) + result) * 31;
        result = (Boolean.hashCode(autoConnecting) + result) * 31;
        result = (Integer.hashCode(autoRetryCount) + result) * 31;
        return Integer.hashCode(immediateFailureRetryCount) + result;
    }

    @Override
    public final String toString() {
        // Produces text such as ConnectAttempt(device=null, pendingMac=..., sequence=0, ...),
        // listing every field.
        return new StringBuilder("ConnectAttempt(device=").append(device).append(", pendingMac=").append(pendingMac)
                .append(", connectingMac=").append(connectingMac).append(", sequence=").append(sequence).append(", autoConnecting=")
                .append(autoConnecting).append(", autoRetryCount=").append(autoRetryCount).append(", immediateFailureRetryCount=").append(immediateFailureRetryCount).append(')').toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so instanceof accepts only ConnectAttempt objects; null also fails
        // here.
        if (!(o instanceof ConnectAttempt)) {
            return false;
        }
        ConnectAttempt other = (ConnectAttempt) o;
        // Objects.equals treats two null references as equal.
        if (!java.util.Objects.equals(device, other.device)) {
            return false;
        }
        if (!java.util.Objects.equals(pendingMac, other.pendingMac)) {
            return false;
        }
        if (!java.util.Objects.equals(connectingMac, other.connectingMac)) {
            return false;
        }
        if (sequence != other.sequence) {
            return false;
        }
        if (autoConnecting != other.autoConnecting) {
            return false;
        }
        if (autoRetryCount != other.autoRetryCount) {
            return false;
        }
        return immediateFailureRetryCount == other.immediateFailureRetryCount;
    }
}
