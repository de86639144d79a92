/*
 * Immutable request value holding a data type and a resume flag. Equality, hashing and the text
 * form all derive from both fields, so two instances built with the same values compare equal and
 * can stand in for each other as map keys.
 */
package com.pelledor.smartbox.bluetooth;

import ble.BleRequest;

public final class ActiveState extends BleRequest {
    public final int dataType;
    public final boolean resumeCollection;

    public ActiveState(int dataType, boolean resumeCollection) {
        this.dataType = dataType;
        this.resumeCollection = resumeCollection;
    }

    @Override
    public final String toString() {
        return "Active(dataType=" + this.dataType + ", resumeCollection=" + this.resumeCollection + ')';
    }

    @Override
    public final int hashCode() {
        // Fields are combined with the usual multiplier of 31. For dataType 2 and resumeCollection
        // true this gives 2*31 + 1231 = 1293.
        int result = Integer.hashCode(this.dataType) * 31;
        return result + Boolean.hashCode(this.resumeCollection);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActiveState)) {
            return false;
        }
        ActiveState activeState = (ActiveState) obj;
        if (this.dataType != activeState.dataType) {
            return false;
        }
        return this.resumeCollection == activeState.resumeCollection;
    }
}
