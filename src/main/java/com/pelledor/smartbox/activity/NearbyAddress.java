/*
 * Immutable value for one nearby place: name and address text, a required city, and coordinates,
 * with value-based equality and a readable string form. AddressAdapter shows the name and address
 * and passes the whole object to its click callback.
 */
package com.pelledor.smartbox.activity;

import kotlin.jvm.internal.Intrinsics;

public final class NearbyAddress {
    public final String name;
    public final String address;
    public final String city;
    public final double latitude;
    public final double longitude;

    public NearbyAddress(String name, String address, String city, double latitude, double longitude) {
        // Only city is checked here; name and address may be null, and equals and hashCode allow
        // for that.
        Intrinsics.checkNotNullParameter(city, "city");
        this.name = name;
        this.address = address;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final int hashCode() {
        // A null name or address contributes 0, matching the null-aware comparison in equals.
        return Double.hashCode(this.longitude) + ((Double.hashCode(this.latitude) + ((((this.name == null ? 0 : this.name.hashCode()) * 31 + (this.address == null ? 0 : this.address.hashCode())) * 31 + this.city.hashCode()) * 31)) * 31);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NearbyAddress)) {
            return false;
        }
        NearbyAddress nearbyAddress = (NearbyAddress) obj;
        if (!Intrinsics.areEqual(this.name, nearbyAddress.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, nearbyAddress.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, nearbyAddress.city)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with Double.hashCode, so equal objects keep equal hash codes.
        if (Double.compare(this.latitude, nearbyAddress.latitude) != 0) {
            return false;
        }
        if (Double.compare(this.longitude, nearbyAddress.longitude) != 0) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return "NearbyAddress(name=" + this.name + ", address=" + this.address + ", city=" + this.city + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
