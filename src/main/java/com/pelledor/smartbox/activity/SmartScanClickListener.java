/*
 * Sends a click to one of six static SmartScanActivity handlers, chosen by the action type: 0 QR
 * manage, 1 back, 2 QR scan, 3 ring row, 4 blood pressure row.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class SmartScanClickListener implements View.OnClickListener {
    public final int actionType;
    public final SmartScanActivity activity;

    public SmartScanClickListener(SmartScanActivity smartScanActivity, int i) {
        this.actionType = i;
        this.activity   = smartScanActivity;
    }

    @Override
    public void onClick(View view) {

        final SmartScanActivity activity = this.activity;
        switch (this.actionType) {
            case 0 -> SmartScanActivity.onQrManageClick(activity, view);
            case 1 -> SmartScanActivity.onBackClick(activity, view);
            case 2 -> SmartScanActivity.onQrScanClick(activity, view);
            case 3 -> SmartScanActivity.onRingDeviceRowClick(activity, view);
            case 4 -> SmartScanActivity.onBloodPressureRowClick(activity, view);
            // Type 5 and any other unlisted value open the elder watch row.
            default -> SmartScanActivity.onElderWatchRowClick(activity, view);
        }
    }

}
