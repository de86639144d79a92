/*
 * Sends a click to one of two static AddressListActivity handlers, chosen by the action type fixed
 * when the listener is built.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class AddressListClickListener implements View.OnClickListener {
    public final int actionType;
    public final AddressListActivity activity;

    public AddressListClickListener(AddressListActivity addressListActivity, int i) {
        this.actionType = i;
        activity = addressListActivity;

    }

    @Override
    public void onClick(View view) {
        final AddressListActivity addressListActivity = this.activity;
        switch (this.actionType) {
            case 0 -> AddressListActivity.onBackClick(addressListActivity, view);
            // Every action type other than 0, negative values included, goes to the device video
            // handler.
            default -> AddressListActivity.onDeviceVideoClick(addressListActivity, view);
        }
    }
}
