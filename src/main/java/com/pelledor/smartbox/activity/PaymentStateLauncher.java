/*
 * Opens PaymentStateActivity for one order, passing the order id and a back-to-home flag set to
 * true as intent extras.
 */
package com.pelledor.smartbox.activity;

import android.content.Context;
import android.content.Intent;

public final class PaymentStateLauncher {

    /**
     * The extra keys must match the ones PaymentStateActivity reads back.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, PaymentStateActivity.class);
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_back_to_home", true);
        context.startActivity(intent);
    }
}
