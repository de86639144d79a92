/*
 * Keeps the city name TextView of one row and a reference to its adapter, which the click lambda
 * set at bind time uses to reach the callback.
 */
package com.pelledor.smartbox.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

import kotlin.jvm.internal.Intrinsics;

public final class CityViewHolder extends RecyclerView.ViewHolder {

    public final CityListAdapter adapter;
    public final TextView nameText;

    public CityViewHolder(CityListAdapter cityListAdapter, View view) {
        super(view);

        this.adapter = cityListAdapter;

        // If the inflated layout lacks tvCityName, the null check throws when the holder is
        // created rather than later during binding.
        View findViewById = view.findViewById(R.id.tvCityName);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        nameText = (TextView) findViewById;
    }

}
