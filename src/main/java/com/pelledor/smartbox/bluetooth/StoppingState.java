/*
 * Immutable request value holding a data type, a command id, a resume flag and a notifyResult
 * flag. equals compares dataType, commandId, resumeCollection and notifyResult in that order,
 * stopping at the first mismatch. hashCode combines the same four fields with multiplier 31,
 * keeping equal instances consistent in hashed collections.
 */
package com.pelledor.smartbox.bluetooth;

import ble.BleRequest;

public final class StoppingState extends BleRequest {
    public final int commandId;
    public final int dataType;
    public final boolean notifyResult;
    public final boolean resumeCollection;

    public StoppingState(int dataType, int commandId, boolean resumeCollection, boolean notifyResult) {
        this.dataType = dataType;
        this.commandId = commandId;
        this.resumeCollection = resumeCollection;
        this.notifyResult = notifyResult;
    }

    @Override
    public final int hashCode() {
        // For dataType 1, commandId 5, resumeCollection true and notifyResult false: ((1*31 +
        // 5)*31 + 1231)*31 + 1237 = 73994.
        return (((((Integer.hashCode(this.dataType) * 31) + Integer.hashCode(this.commandId)) * 31) + Boolean.hashCode(this.resumeCollection)) * 31) + Boolean.hashCode(this.notifyResult);
    }

    @Override
    public final String toString() {
        return "Stopping(dataType=" + this.dataType + ", commandId=" + this.commandId + ", resumeCollection=" + this.resumeCollection + ", notifyResult=" + this.notifyResult + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StoppingState)) {
            return false;
        }
        StoppingState stoppingState = (StoppingState) other;
        if (this.dataType != stoppingState.dataType) {
            return false;
        }
        if (this.commandId != stoppingState.commandId) {
            return false;
        }
        if (this.resumeCollection != stoppingState.resumeCollection) {
            return false;
        }
        return this.notifyResult == stoppingState.notifyResult;
    }
}
