/*
 * Forwards a click on an order status tab to the adapter's onTabSelected callback. It passes the
 * position captured at construction, not the holder's current adapter position.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

/**
 * 列表项点击监听，转调所属适配器的 onTabSelected(position)。
 */
public final class ItemClickListener implements View.OnClickListener {
    public final OrderStatusTabAdapter owner;
    public final int position;
    public ItemClickListener(OrderStatusTabAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        OrderStatusTabAdapter adapter = this.owner;
        adapter.onTabSelected.invoke(this.position);
    }
}
