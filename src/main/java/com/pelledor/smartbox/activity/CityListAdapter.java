/*
 * Shows an in-memory list of cities as fixed-size button rows and reports a tapped city through
 * the callback. The activity supplies the inflater and dp conversion, and each holder keeps a
 * reference to this adapter so its click lambda can reach the callback.
 */
package com.pelledor.smartbox.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.CityItemBean;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lists CityItemBean items for CitySelectActivity, and holds the Function1 given at construction.
 */
public final class CityListAdapter extends RecyclerView.Adapter {
    public final CitySelectActivity activity;
    public final kotlin.jvm.functions.Function1<CityItemBean, kotlin.Unit> listener;
    /**
     * This is a raw list whose entries are cast to CityItemBean on bind, so only CityItemBean
     * instances may be added. It starts empty, so nothing shows until it is filled.
     */
    public final ArrayList cities;

    public CityListAdapter(CitySelectActivity citySelectActivity, kotlin.jvm.functions.Function1<CityItemBean, kotlin.Unit> clickCallback) {
        super();
        activity = citySelectActivity;
        listener = clickCallback;
        cities = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final  CityViewHolder cityViewHolder = (CityViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(cityViewHolder, "holder");

        CityItemBean c = (CityItemBean) cities.get(i);
        Intrinsics.checkNotNullParameter(c , "item");
        cityViewHolder.nameText.setText(c.getName());
        // The lambda captures the item being bound, so a recycled holder gets a new listener for
        // its current city on each bind.
        cityViewHolder.itemView.setOnClickListener(v -> cityViewHolder.adapter.listener.invoke(c));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        CitySelectActivity citySelectActivity = activity;

        View inflate = citySelectActivity.getLayoutInflater().inflate(R.layout.item_city_button, viewGroup, false);
        int dp = citySelectActivity.dp(6);
        // -1 is MATCH_PARENT width. Each row is 42 dp tall with a 6 dp margin on every side.
        ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(-1, citySelectActivity.dp(42));
        params.setMargins(dp, dp, dp, dp);
        inflate.setLayoutParams(params);
        return new CityViewHolder(this, inflate);
    }
}
