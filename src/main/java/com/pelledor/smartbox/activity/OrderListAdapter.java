/*
 * Binds a list of ElderlyOrderItem into order cards. onCreateViewHolder inflates the card layout
 * into a ServicedOrderViewHolder that keeps a reference back to this adapter. onBindViewHolder
 * fills service name, status, reserve time, address and total price. It then wires the detail
 * button to the click callback with that row's item.
 */
package com.pelledor.smartbox.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.ElderlyOrderItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 服务订单列表适配器，每行使用 item_order_card.xml 卡片样式。
 */
public final class OrderListAdapter extends RecyclerView.Adapter {
    public final Function1<ElderlyOrderItem, Unit> listener;
    /**
     * Prints at most two decimals and drops trailing zeros: 12.50 shows as 12.5 and 30.00 as 30.
     */
    public final DecimalFormat priceFormat = new DecimalFormat("0.##");
    /**
     * Raw list read directly by getItemCount and binding; after changing it, RecyclerView must be
     * notified for rows to update.
     */
    public final ArrayList items = new ArrayList();
    public OrderListAdapter(Function1<ElderlyOrderItem, Unit> clickCallback) {
        this.listener = clickCallback;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ServicedOrderViewHolder servicedOrderViewHolder = (ServicedOrderViewHolder) viewHolder;
        ElderlyOrderItem elderlyOrderItem = (ElderlyOrderItem) items.get(position);

        servicedOrderViewHolder.serviceNameView.setText(elderlyOrderItem.getServiceName());
        servicedOrderViewHolder.orderStatusView.setText(elderlyOrderItem.getStatus());
        servicedOrderViewHolder.reserveTimeView.setText("预约时间：" + elderlyOrderItem.getReserveTime());
        servicedOrderViewHolder.addressView.setText("服务地址：" + elderlyOrderItem.getServiceAddress());
        // The holder's adapter is the one that created it, so the price format and listener come
        // from this instance.
        OrderListAdapter adapter = servicedOrderViewHolder.adapter;
        servicedOrderViewHolder.totalAmountView.setText("合计 ¥" + adapter.priceFormat.format(elderlyOrderItem.getTotalPrice()));
        // A fresh lambda is set on each bind, capturing the item bound now, so a recycled holder
        // reports its current row.
        servicedOrderViewHolder.detailButton.setOnClickListener(v -> adapter.listener.invoke(elderlyOrderItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_card, viewGroup, false);
        return new ServicedOrderViewHolder(this, view);
    }
}
