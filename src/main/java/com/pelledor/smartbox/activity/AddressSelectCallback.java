/*
 * Forwards a result object to AddressSelectActivity, treating it as a location permission map for
 * action type 0 and as a city selection result for any other type.
 */
package com.pelledor.smartbox.activity;

import c.c_2;

import java.util.Map;

public final class AddressSelectCallback implements c_2 {
    public final int actionType;
    public final AddressSelectActivity activity;

    public AddressSelectCallback(AddressSelectActivity addressSelectActivity, int i) {
        this.actionType = i;
        this.activity = addressSelectActivity;
    }

    @Override
    public void a(Object obj) {
        switch (this.actionType) {
            case 0:
                // The cast is unchecked, so a type 0 instance given something other than a Map
                // throws ClassCastException here.
                AddressSelectActivity.onLocationPermissionResult(this.activity, (Map) obj);
                return;
            default:
                AddressSelectActivity.onCitySelectResult(this.activity, (c.b_2) obj);
                return;
        }
    }
}
