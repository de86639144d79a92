/*
 * Dispatches clicks on the home-service order screen to six ServiceHomeOrderActivity handlers by
 * action code: 0 back, 1 reserve time, 2 add care user, 3 decrease, 4 increase, and any other code
 * pay method.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class ServiceHomeOrderClickListener implements View.OnClickListener {

    public final int action;

    public final ServiceHomeOrderActivity activity;

    public ServiceHomeOrderClickListener(ServiceHomeOrderActivity serviceHomeOrderActivity, int i) {
        this.action = i;
        this.activity = serviceHomeOrderActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ServiceHomeOrderActivity.onBackClick(this.activity, view);
                break;
            case 1:
                ServiceHomeOrderActivity.onReserveTimeClick(this.activity, view);
                break;
            case 2:
                ServiceHomeOrderActivity.onAddCareUserClick(this.activity, view);
                break;
            case 3:
                // Decrease and increase use separate codes, so each stepper button needs its own
                // listener instance.
                ServiceHomeOrderActivity.onDecreaseClick(this.activity, view);
                break;
            case 4:
                ServiceHomeOrderActivity.onIncreaseClick(this.activity, view);
                break;
            // Codes outside 0 to 4 all open the pay method handler.
            default:
                ServiceHomeOrderActivity.onPayMethodClick(this.activity, view);
                break;
        }
    }
}
