/*
 * RecyclerView adapter that draws order status tabs from the tabs list. The tab at selectedIndex
 * gets the highlight colour and a visible indicator, while the others get the normal colour and a
 * hidden indicator. Each tab's click goes to an ItemClickListener that holds this adapter and the
 * tab's position.
 */
package com.pelledor.smartbox.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.pelledor.smartbox.R;

import java.util.ArrayList;

public final class OrderStatusTabAdapter extends RecyclerView.Adapter<OrderStatusTabHolder> {

    /**
     * Callers fill this list directly, and the adapter sends no change notification of its own
     * when they do.
     */
    public final ArrayList<String> tabs = new ArrayList<>();
    public final Function1<Integer, Unit> onTabSelected;
    /**
     * Starts at 0, so the first tab is highlighted until the value changes; a value outside the
     * list highlights no tab.
     */
    public int selectedIndex;

    public OrderStatusTabAdapter(Function1<Integer, Unit> onTabSelected) {
        this.onTabSelected = onTabSelected;
    }

    @Override
    public int getItemCount() {
        return this.tabs.size();
    }

    @Override
    public OrderStatusTabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_status_tab, parent, false);
        return new OrderStatusTabHolder(inflate);
    }

    @Override
    public void onBindViewHolder(OrderStatusTabHolder holder, int index) {
        String name = this.tabs.get(index);
        // Selection depends only on whether the position matches at bind time, so a new
        // selectedIndex is not shown until the rows are bound again.
        boolean selected = index == this.selectedIndex;
        TextView statusName = holder.statusName;
        statusName.setText(name);
        statusName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), selected ? R.color.skill_yellow : R.color.c_666666));
        holder.statusIndicator.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new ItemClickListener(this, index));
    }
}
