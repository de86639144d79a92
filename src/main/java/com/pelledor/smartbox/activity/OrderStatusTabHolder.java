/*
 * View holder for one order status tab. It looks up the name text view and the indicator view once
 * at creation, so binding can update them without calling findViewById again.
 */
package com.pelledor.smartbox.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

public final class OrderStatusTabHolder extends RecyclerView.ViewHolder {

    public final TextView statusName;
    public final View statusIndicator;

    public OrderStatusTabHolder(View view) {
        super(view);
        View nameView = view.findViewById(R.id.tvStatusName);
        this.statusName = (TextView) nameView;
        View indicatorView = view.findViewById(R.id.vStatusIndicator);
        this.statusIndicator = indicatorView;
    }
}
