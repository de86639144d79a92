/*
 * Immutable request value holding a data type, a command id, a resume flag and a deviceFinished
 * flag. equals checks dataType, commandId, resumeCollection and deviceFinished in turn and returns
 * false at the first difference. hashCode folds the same four fields with multiplier 31, so equal
 * instances always hash equally.
 */
package com.pelledor.smartbox.bluetooth;

import ble.BleRequest;

public final class StartingState extends BleRequest {
    public final int commandId;
    public final int dataType;
    public final boolean deviceFinished;
    public final boolean resumeCollection;

    public StartingState(int dataType, int commandId, boolean resumeCollection, boolean deviceFinished) {
        this.dataType = dataType;
        this.commandId = commandId;
        this.resumeCollection = resumeCollection;
        this.deviceFinished = deviceFinished;
    }

    @Override
    public final int hashCode() {
        // For dataType 1, commandId 5, resumeCollection false and deviceFinished true: ((1*31 +
        // 5)*31 + 1237)*31 + 1231 = 74174.
        return (((((Integer.hashCode(this.dataType) * 31) + Integer.hashCode(this.commandId)) * 31) + Boolean.hashCode(this.resumeCollection)) * 31) + Boolean.hashCode(this.deviceFinished);
    }

    @Override
    public final String toString() {
        return "Starting(dataType=" + this.dataType + ", commandId=" + this.commandId + ", resumeCollection=" + this.resumeCollection + ", deviceFinished=" + this.deviceFinished + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StartingState)) {
            return false;
        }
        StartingState startingState = (StartingState) other;
        if (this.dataType != startingState.dataType) {
            return false;
        }
        if (this.commandId != startingState.commandId) {
            return false;
        }
        if (this.resumeCollection != startingState.resumeCollection) {
            return false;
        }
        return this.deviceFinished == startingState.deviceFinished;
    }
}
