/*
 * Tags a list of WisdomDeviceListBean entries with a state version, as one immutable value. equals
 * needs the same version and lists that are equal by List.equals. For standard lists that means
 * the same elements in the same order, so a reordered list counts as a different result.
 */
package com.pelledor.smartbox.vm;

import app.compat.ViewUtils;
import java.util.Objects;

import com.pelledor.smartbox.bean.WisdomDeviceListBean;

import java.util.List;

public final class AiDeviceListResult {
    public final long stateVersion;
    public final List<WisdomDeviceListBean> devices;

    public AiDeviceListResult(long stateVersion, List<WisdomDeviceListBean> devices) {
        this.stateVersion = stateVersion;
        this.devices = devices;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AiDeviceListResult)) {
            return false;
        }
        return this.stateVersion == ((AiDeviceListResult) object).stateVersion &&
                Objects.equals(this.devices, ((AiDeviceListResult) object).devices);
    }

    @Override
    public final int hashCode() {
        // Adds the list's own hash, which depends on element order, to 31 times the version hash,
        // so the code stays consistent with equals.
        return this.devices.hashCode() +
                (Long.hashCode(this.stateVersion) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AiDeviceListResult(stateVersion=");
        sb.append(this.stateVersion);
        sb.append(", devices=");
        return ViewUtils.appendListAndChar(sb, this.devices, ')');
    }
}
