/*
 * Click handler for the payment result screen that calls PaymentStateActivity's static handlers
 * with the stored activity and the clicked view: 0 back, 1 refresh, 2 view order, and any other
 * index back to home.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class PaymentStateClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Passed to each handler because the handlers are static and need the screen instance to act
     * on.
     */
    public final PaymentStateActivity activity;

    public PaymentStateClickListener(PaymentStateActivity paymentStateActivity, int index) {
        this.index = index;
        this.activity = paymentStateActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                PaymentStateActivity.onBackClick(this.activity, view);
                return;
            case 1:
                PaymentStateActivity.onRefreshClick(this.activity, view);
                return;
            case 2:
                PaymentStateActivity.onViewOrderClick(this.activity, view);
                return;
            default:
                PaymentStateActivity.onBackHomeClick(this.activity, view);
                return;
        }
    }
}
