package com.pelledor.smartbox.activity;

import android.content.Context;
import android.content.Intent;

import com.pelledor.smartbox.bean.ElderlyOrderItem;

import com.google.gson.Gson;

/**
 * OrderLauncher — 跳转订单页面的统一入口。
 *
 * 用法:
 *   OrderLauncher.launch(context, "7414", item);
 *   OrderLauncher.launch(context, "7414", null);  // 只传订单号
 *
 * 跳转方式:
 *   Intent with extra_order_id + extra_back_to_home + extra_order_json (ElderlyOrderItem)
 *   如果 order 为 null，就只传 orderId
 */
public final class OrderLauncher {

    /**
     * 跳转到 OrderActivity。
     *
     * @param context  context
     * @param orderId  订单号
     * @param order    订单详情对象（可以为 null）
     */
    public static void launch(Context context, String orderId, ElderlyOrderItem order) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("extra_order_id", orderId);
        // Always true from this entry point.
        intent.putExtra("extra_back_to_home", true);

        // With a null order only the id and the back flag are sent, so OrderActivity must handle a
        // missing extra_order_json.
        if (order != null) {
            String json = new Gson().toJson(order);
            intent.putExtra("extra_order_json", json);
        }

        context.startActivity(intent);
    }
}
