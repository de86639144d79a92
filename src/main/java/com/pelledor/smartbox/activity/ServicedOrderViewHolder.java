/*
 * Looks up the six views of an order card once, when the row is inflated. It also keeps the owning
 * OrderListAdapter, which binding reads to reach the price format and click listener.
 */
package com.pelledor.smartbox.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

/**
 * 服务订单列表的卡片 ViewHolder，对应 res/layout/item_order_card.xml。
 */
public final class ServicedOrderViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_VALUE = 0;

    public final TextView serviceNameView;
    public final TextView orderStatusView;
    public final TextView reserveTimeView;
    public final TextView addressView;
    public final TextView totalAmountView;
    /**
     * The detail control is cast to TextView, so btnViewDetail must be a TextView or a subclass
     * such as Button.
     */
    public final TextView detailButton;

    /**
     * Back reference used at bind time; every holder made by one adapter points to that same
     * adapter.
     */
    public final OrderListAdapter adapter;

    public ServicedOrderViewHolder(OrderListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        View serviceName = itemView.findViewById(R.id.tvServiceName);
        this.serviceNameView = (TextView) serviceName;
        View orderStatus = itemView.findViewById(R.id.tvOrderStatus);
        this.orderStatusView = (TextView) orderStatus;
        View reserveTime = itemView.findViewById(R.id.tvReserveTime);
        this.reserveTimeView = (TextView) reserveTime;
        View serviceAddress = itemView.findViewById(R.id.tvServiceAddress);
        this.addressView = (TextView) serviceAddress;
        View totalAmount = itemView.findViewById(R.id.tvTotalAmount);
        this.totalAmountView = (TextView) totalAmount;
        View viewDetail = itemView.findViewById(R.id.btnViewDetail);
        this.detailButton = (TextView) viewDetail;
    }
}
