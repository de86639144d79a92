/*
 * Keeps the date tab TextView of one row and a reference to its adapter, which binding uses to
 * reach the activity.
 */
package com.pelledor.smartbox.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

import kotlin.jvm.internal.Intrinsics;

public final class DateTabViewHolder extends RecyclerView.ViewHolder {
    public final DateTabAdapter adapter;

    public final TextView tabText;

    public DateTabViewHolder(DateTabAdapter dateTabAdapter, View view) {
        super(view);

        adapter = dateTabAdapter;

        // If the layout lacks tvDateTab, the null check throws at holder creation.
        View findViewById = view.findViewById(R.id.tvDateTab);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        tabText = (TextView) findViewById;
    }

}
