/*
 * Routes an activity result to ServiceHomeOrderActivity by action code. Code 0 handles the chosen
 * booking time, 1 the serviced person, and any other code the payment web page's result.
 */
package com.pelledor.smartbox.activity;

import activityresult.ResultCallback;
import activityresult.ResultData;

public final class ServiceHomeOrderCallback implements ResultCallback {

    public final int action;

    public final ServiceHomeOrderActivity activity;

    public ServiceHomeOrderCallback(ServiceHomeOrderActivity serviceHomeOrderActivity, int i) {
        this.action = i;
        this.activity = serviceHomeOrderActivity;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.action) {
            case 0:
                ServiceHomeOrderActivity.onBookTimeResult(this.activity, (ResultData) obj);
                break;
            case 1:
                ServiceHomeOrderActivity.onServicedPersonResult(this.activity, (ResultData) obj);
                break;
            default:
                // Every branch casts to ResultData, so the result delivered must be that type.
                ServiceHomeOrderActivity.onPaymentWebResult(this.activity, (ResultData) obj);
                break;
        }
    }
}
