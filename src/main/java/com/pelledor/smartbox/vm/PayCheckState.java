/*
 * Holds two flags (paid and pending), an order id, an optional status code and a message, as one
 * immutable value. equals compares all five fields, with null-safe checks for the three reference
 * fields. hashCode folds the fields in the same order, so equal states hash alike.
 */
package com.pelledor.smartbox.vm;

import app.compat.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PayCheckState {
    public final boolean paid;
    public final boolean pending;
    public final String orderId;
    public final Integer statusCode;
    public final String message;

    public PayCheckState(boolean paid, boolean pending, String orderId, Integer statusCode, String message) {
        this.paid = paid;
        this.pending = pending;
        this.orderId = orderId;
        this.statusCode = statusCode;
        this.message = message;
    }

    public PayCheckState(boolean paid, boolean pending, String message) {
        // Short form that sets orderId to the empty string and statusCode to null. Two short-form
        // states are therefore equal whenever their flags and messages match.
        this(paid, pending, "", null, message);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PayCheckState)) {
            return false;
        }
        PayCheckState payCheckState = (PayCheckState) object;
        return this.paid == payCheckState.paid &&
                this.pending == payCheckState.pending &&
                Intrinsics.areEqual(this.orderId, payCheckState.orderId) &&
                Intrinsics.areEqual(this.statusCode, payCheckState.statusCode) &&
                Intrinsics.areEqual(this.message, payCheckState.message);
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(this.paid) * 31;
        result = (Boolean.hashCode(this.pending) + result) * 31;
        result = (this.orderId.hashCode() + result) * 31;
        // A null statusCode adds 0, which matches equals treating two null codes as equal. After
        // each field is added, the running total is multiplied by 31.
        result = (result + (this.statusCode == null ? 0 : this.statusCode.hashCode())) * 31;
        return this.message.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PayCheckState(paid=");
        sb.append(this.paid);
        sb.append(", pending=");
        sb.append(this.pending);
        sb.append(", orderId=");
        sb.append(this.orderId);
        sb.append(", statusCode=");
        sb.append(this.statusCode);
        sb.append(", message=");
        return ViewUtils.appendStringAndChar(sb, this.message, ')');
    }
}
