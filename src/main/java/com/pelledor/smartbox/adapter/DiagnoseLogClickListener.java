/*
 * Sends a tap on a consultation log row to DiagnoseLogAdapter's prescription or review callback
 * with the bound item. The adapter makes one instance per button on each bind.
 */
package com.pelledor.smartbox.adapter;

import android.view.View;

import com.pelledor.smartbox.ui.activity.WenZhenLogBean;

public final class DiagnoseLogClickListener implements View.OnClickListener {
    // 0: prescription, otherwise review
    public final int mode;
    public final DiagnoseLogAdapter adapter;
    public final WenZhenLogBean.Item item;

    public DiagnoseLogClickListener(DiagnoseLogAdapter adapter, WenZhenLogBean.Item item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                {
                    this.adapter.onPrescriptionClick.invoke(this.item);
                    return;
                }
            // Every mode except 0 lands here. The adapter passes 1.
            default:
                {
                    this.adapter.onReviewClick.invoke(this.item);
                    return;
                }
        }
    }
}
