/*
 * Immutable request value with a data type, a command id and a resume flag. Equality compares the
 * three fields and hashing folds the same fields, so equal instances hash equally.
 */
package com.pelledor.smartbox.bluetooth;

import ble.BleRequest;

public final class PreparingState extends BleRequest {
    public final int commandId;
    public final int dataType;
    public final boolean resumeCollection;

    /**
     * The parameter order (dataType, then commandId) differs from the field declaration order, so
     * check it at call sites.
     */
    public PreparingState(int dataType, int commandId, boolean resumeCollection) {
        this.dataType = dataType;
        this.commandId = commandId;
        this.resumeCollection = resumeCollection;
    }

    @Override
    public final int hashCode() {
        // For dataType 1, commandId 5 and resumeCollection false: (1*31 + 5)*31 + 1237 = 2353.
        return (((Integer.hashCode(this.dataType) * 31) + Integer.hashCode(this.commandId)) * 31) + Boolean.hashCode(this.resumeCollection);
    }

    @Override
    public final String toString() {
        return "Preparing(dataType=" + this.dataType + ", commandId=" + this.commandId + ", resumeCollection=" + this.resumeCollection + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreparingState)) {
            return false;
        }
        PreparingState preparingState = (PreparingState) other;
        if (this.dataType != preparingState.dataType) {
            return false;
        }
        if (this.commandId != preparingState.commandId) {
            return false;
        }
        return this.resumeCollection == preparingState.resumeCollection;
    }
}
