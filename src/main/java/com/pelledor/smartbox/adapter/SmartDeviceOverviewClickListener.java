/*
 * One click listener class serves four row actions of the smart device overview. The int given at
 * construction picks which static handler of
 * SmartDeviceOverviewAdapterKt$smartDeviceOverviewAdapter$1 runs, and that handler is passed the
 * callback, the item and the clicked view. All three fields are final, so a listener keeps its
 * action and item for its lifetime.
 */
package com.pelledor.smartbox.adapter;

import android.view.View;

import com.pelledor.smartbox.bean.SmartDeviceOverviewItem;

import u8.l_2;

public final class SmartDeviceOverviewClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final l_2 f$0;
    public final SmartDeviceOverviewItem f$1;

    public SmartDeviceOverviewClickListener(l_2 clickCallback, SmartDeviceOverviewItem smartDeviceOverviewItem, int i) {
        this.$r8$classId = i;
        this.f$0 = clickCallback;
        this.f$1 = smartDeviceOverviewItem;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$r8$classId;
        SmartDeviceOverviewItem smartDeviceOverviewItem = this.f$1;
        l_2 clickCallback = this.f$0;
        // 0 goes to lambda$4, 1 to lambda$1 and 2 to lambda$3; any other value, negatives
        // included, falls to lambda$2.
        switch (i) {
            case 0:
                SmartDeviceOverviewAdapterKt$smartDeviceOverviewAdapter$1.smartDeviceOverviewClickListener$lambda$4(clickCallback, smartDeviceOverviewItem, view);
                break;
            case 1:
                SmartDeviceOverviewAdapterKt$smartDeviceOverviewAdapter$1.smartDeviceOverviewClickListener$lambda$1(clickCallback, smartDeviceOverviewItem, view);
                break;
            case 2:
                SmartDeviceOverviewAdapterKt$smartDeviceOverviewAdapter$1.smartDeviceOverviewClickListener$lambda$3(clickCallback, smartDeviceOverviewItem, view);
                break;
            default:
                SmartDeviceOverviewAdapterKt$smartDeviceOverviewAdapter$1.smartDeviceOverviewClickListener$lambda$2(clickCallback, smartDeviceOverviewItem, view);
                break;
        }
    }
}
