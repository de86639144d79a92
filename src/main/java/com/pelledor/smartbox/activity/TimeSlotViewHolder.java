/*
 * Keeps the time and status TextViews of one slot cell and a reference to its adapter, which
 * binding uses to reach the activity.
 */
package com.pelledor.smartbox.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

import kotlin.jvm.internal.Intrinsics;

public final class TimeSlotViewHolder extends RecyclerView.ViewHolder {
    public final TimeSlotAdapter adapter;
    public final TextView timeText;
    public final TextView statusText;

    public TimeSlotViewHolder(TimeSlotAdapter timeSlotAdapter, View view) {
        super(view);
        this.adapter = timeSlotAdapter;

        // Each lookup throws at holder creation if the layout lacks that view id.
        View findViewById = view.findViewById(R.id.tvTime);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        timeText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.tvStatus);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        statusText = (TextView) findViewById2;
    }

}
