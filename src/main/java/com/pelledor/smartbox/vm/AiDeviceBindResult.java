/*
 * Pairs a request id with the WisdomDeviceListBean it holds, as one immutable value. equals
 * compares the id first and then the device through the device's own equals, in a null-safe way.
 * toString prints both fields inside AiDeviceBindResult(...).
 */
package com.pelledor.smartbox.vm;

import com.pelledor.smartbox.bean.WisdomDeviceListBean;
import java.util.Objects;

public final class AiDeviceBindResult {
    public final long requestId;
    public final WisdomDeviceListBean device;

    public AiDeviceBindResult(long requestId, WisdomDeviceListBean device) {
        this.requestId = requestId;
        this.device = device;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AiDeviceBindResult)) {
            return false;
        }
        return this.requestId == ((AiDeviceBindResult) object).requestId &&
                Objects.equals(this.device, ((AiDeviceBindResult) object).device);
    }

    @Override
    public final int hashCode() {
        // Mirrors equals by adding the device hash to 31 times the id hash, so results with equal
        // ids and equal devices get the same code.
        return this.device.hashCode() +
                (Long.hashCode(this.requestId) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AiDeviceBindResult(requestId=");
        sb.append(this.requestId);
        sb.append(", device=");
        sb.append(this.device);
        sb.append(')');
        return sb.toString();
    }
}
