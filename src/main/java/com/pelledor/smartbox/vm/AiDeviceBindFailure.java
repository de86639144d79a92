/*
 * Holds a request id and a failure message as one immutable value. equals compares both fields,
 * checking the message in a null-safe way. hashCode and toString are built from the same two
 * fields, so equal objects share a hash code and print alike.
 */
package com.pelledor.smartbox.vm;

import app.compat.ViewUtils;
import java.util.Objects;

public final class AiDeviceBindFailure {
    public final long requestId;
    public final String message;

    public AiDeviceBindFailure(long requestId, String message) {
        this.requestId = requestId;
        this.message = message;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AiDeviceBindFailure)) {
            return false;
        }
        return this.requestId == ((AiDeviceBindFailure) object).requestId &&
                Objects.equals(this.message, ((AiDeviceBindFailure) object).message);
    }

    @Override
    public final int hashCode() {
        // Adds the message hash to 31 times the id hash. For requestId 2 the id part is 62. This
        // keeps the code consistent with equals, which checks both fields.
        return this.message.hashCode() +
                (Long.hashCode(this.requestId) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AiDeviceBindFailure(requestId=");
        sb.append(this.requestId);
        sb.append(", message=");
        return ViewUtils.appendStringAndChar(sb, this.message, ')');
    }
}
