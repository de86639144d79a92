/*
 * Turns a tap on one of a family member row's device buttons into a call to the adapter's
 * onMemberClick, passing the member and a FamilyHealthNavigator.DeviceType. The mode fixed at
 * construction picks the device type, and the adapter sets it to 0, 1 or 2.
 */
package com.pelledor.smartbox.adapter;

import android.view.View;

import com.pelledor.smartbox.bean.FamilyMemberWithDevicesBean;
import com.pelledor.smartbox.utils.FamilyHealthNavigator;

public final class FamilyMemberClickListener implements View.OnClickListener {
    // 0: smart ring, 1: blood pressure watch, otherwise elderly watch
    public final int mode;
    public final FamilyHealthMemberAdapter adapter;
    public final FamilyMemberWithDevicesBean member;

    public FamilyMemberClickListener(FamilyHealthMemberAdapter adapter, FamilyMemberWithDevicesBean member, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                {
                    this.adapter.onMemberClick.invoke(this.member, FamilyHealthNavigator.DeviceType.SMART_RING);
                    return;
                }
            case 1:
                {
                    this.adapter.onMemberClick.invoke(this.member, FamilyHealthNavigator.DeviceType.BLOOD_PRESSURE_WATCH);
                    return;
                }
            // Mode 2, or any value other than 0 or 1, selects ELDERLY_WATCH.
            default:
                {
                    this.adapter.onMemberClick.invoke(this.member, FamilyHealthNavigator.DeviceType.ELDERLY_WATCH);
                    return;
                }
        }
    }
}
