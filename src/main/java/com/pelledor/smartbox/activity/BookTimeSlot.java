/*
 * Immutable value that pairs a booking time label with whether it can be chosen. Equality and
 * hashing cover both fields, so two slots with the same time but different availability are not
 * equal.
 */
package com.pelledor.smartbox.activity;

import kotlin.jvm.internal.Intrinsics;
import app.compat.ViewUtils;

public final class BookTimeSlot {

    public final String time;
    public final boolean available;

    public BookTimeSlot(String time, boolean available) {
        this.time = time;
        this.available = available;
    }

    public String toString() {
        return ViewUtils.appendBoolAndChar(new StringBuilder("BookTimeSlot(time=").append(this.time).append(", available="), this.available, ')');
    }

    public int hashCode() {
        // Combines 31 times the time hash with the availability hash, the same two fields that
        // equals compares.
        return Boolean.hashCode(this.available) + (this.time.hashCode() * 31);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookTimeSlot)) {
            return false;
        }
        BookTimeSlot that = (BookTimeSlot) other;
        return Intrinsics.areEqual(this.time, that.time) && this.available == that.available;
    }
}
