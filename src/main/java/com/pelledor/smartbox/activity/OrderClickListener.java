/*
 * Routes a click on the order screen to one of four static OrderActivity handlers, picked by the
 * kind code fixed at construction.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class OrderClickListener implements View.OnClickListener {
    /**
     * 0 means back, 1 copies the order number and 2 pays; any other value is treated as cancel.
     */
    public final int kind;
    public final OrderActivity activity;

    public OrderClickListener(OrderActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        OrderActivity activity = this.activity;
        switch (kind) {
            case 0:
                OrderActivity.onBackClick(activity, it);
                break;
            case 1:
                OrderActivity.onCopyOrderNoClick(activity, it);
                break;
            case 2:
                OrderActivity.onPayClick(activity, it);
                break;
            default:
                OrderActivity.onCancelClick(activity, it);
        }
    }
}
