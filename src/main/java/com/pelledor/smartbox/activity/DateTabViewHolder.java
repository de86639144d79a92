package com.pelledor.smartbox.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

/**
 * Holds one date tab. It keeps the adapter so that binding can reach the activity's selected date.
 */
public final class DateTabViewHolder extends RecyclerView.ViewHolder {
    public final DateTabAdapter adapter;

    public final TextView tabText;

    public DateTabViewHolder(DateTabAdapter dateTabAdapter, View view) {
        super(view);

        adapter = dateTabAdapter;

        View findViewById = view.findViewById(R.id.tvDateTab);
        z4.a_2.r(findViewById, "findViewById(...)");
        tabText = (TextView) findViewById;
    }

}
