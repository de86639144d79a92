/*
 * Immutable result for one runtime permission: its name, whether it was granted and whether a
 * rationale should be shown, with value-based equals, hashCode and toString. A second constructor
 * folds a list of such results into one by running three separate stream pipelines over the list,
 * one collecting mapped names into a StringBuilder and two reducing the flags through MatchStream
 * with modes 0 and 1.
 */
package app.permission;

import app.compat.ViewUtils;

import callbacks.ConferenceResultCallback;

import stream.ItemStream;

import streamops.CollectStream;
import streamops.MapStream;
import streamops.MatchStream;

import supplier.ValueSupplier;

import java.util.List;

public final class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two results are equal only when both flags match and the names are equal; a null name
        // would throw NullPointerException here.
        if (this == obj) {
            return true;
        }
        if (obj != null && Permission.class == obj.getClass()) {
            Permission other = (Permission) obj;
            if (this.granted != other.granted) {
                return false;
            }
            if (this.shouldShowRequestPermissionRationale != other.shouldShowRequestPermissionRationale) {
                return false;
            }
            return this.name.equals(other.name);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in the same way equals compares them; for name "a" (hash 97),
        // granted true and rationale false it gives (97*31+1)*31+0 = 93248.
        return (((this.name.hashCode() * 31) + (this.granted ? 1 : 0)) * 31) + (this.shouldShowRequestPermissionRationale ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Permission{name='");
        sb.append(this.name);
        sb.append("', granted=");
        sb.append(this.granted);
        sb.append(", shouldShowRequestPermissionRationale=");
        return ViewUtils.appendBoolAndChar(sb, this.shouldShowRequestPermissionRationale, '}');
    }

    public Permission(List<Permission> permissions) {
        // Each field is computed from its own fresh ItemStream over the list; await's result is
        // cast, so a null Boolean result would throw NullPointerException when unboxed into the
        // boolean fields.
        ItemStream permissions2 = ItemStream.fromList(permissions);
        ConferenceResultCallback conferenceResultCallback = new ConferenceResultCallback(1);
        MapStream mapped = new MapStream(permissions2, conferenceResultCallback, 0);
        StringBuilder sb = new StringBuilder();
        ConferenceResultCallback conferenceResultCallback2 = new ConferenceResultCallback(0);
        ValueSupplier initialValue = new ValueSupplier(sb, 1);
        this.name = ((StringBuilder) new CollectStream(mapped, initialValue, conferenceResultCallback2).await()).toString();
        ItemStream permissions3 = ItemStream.fromList(permissions);
        ConferenceResultCallback conferenceResultCallback3 = new ConferenceResultCallback(2);
        this.granted = (Boolean) new MatchStream(permissions3, conferenceResultCallback3, 0).await();
        ItemStream permissions4 = ItemStream.fromList(permissions);
        ConferenceResultCallback conferenceResultCallback4 = new ConferenceResultCallback(3);
        this.shouldShowRequestPermissionRationale = (Boolean) new MatchStream(permissions4, conferenceResultCallback4, 1).await();
    }
}
