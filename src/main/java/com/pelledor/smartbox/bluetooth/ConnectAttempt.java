package com.pelledor.smartbox.bluetooth;

import d0.f0_2;

/**
 * Mutable per-device connection state. equals and hashCode use all seven fields, so changing any
 * field on an instance stored in a hash-based set or map key stops it from being found.
 */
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
        int result = (device == null ? 0 : device.hashCode()) * 31;
        String pendingMac = this.pendingMac;
        result = (result + (pendingMac == null ? 0 : pendingMac.hashCode())) * 31;
        String connectingMac = this.connectingMac;
        result = (result + (connectingMac != null ? connectingMac.hashCode() : 0)) * 31;
        // Fields are folded with multiplier 31 in declaration order. The order matches equals, so
        // equal attempts always get equal hashes.
        result = f0_2.c(sequence, result, 31);
        result = (Boolean.hashCode(autoConnecting) + result) * 31;
        result = f0_2.c(autoRetryCount, result, 31);
        return Integer.hashCode(immediateFailureRetryCount) + result;
    }

    @Override
    public final String toString() {
        return f0_2.l(new StringBuilder("ConnectAttempt(device=").append(device).append(", pendingMac=").append(pendingMac)
                .append(", connectingMac=").append(connectingMac).append(", sequence=").append(sequence).append(", autoConnecting=")
                .append(autoConnecting).append(", autoRetryCount=").append(autoRetryCount).append(", immediateFailureRetryCount="), immediateFailureRetryCount, ')');
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConnectAttempt)) {
            return false;
        }
        ConnectAttempt other = (ConnectAttempt) o;
        // device and both MAC strings are compared null-safely through this helper, so two null
        // values count as equal.
        if (!z4.a_2.e(device, other.device)) {
            return false;
        }
        if (!z4.a_2.e(pendingMac, other.pendingMac)) {
            return false;
        }
        if (!z4.a_2.e(connectingMac, other.connectingMac)) {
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
