package com.pelledor.smartbox.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.CityItemBean;

import java.util.ArrayList;

/**
 * Lists CityItemBean items for CitySelectActivity, and holds the u8.l_2 given at construction.
 */
public final class CityListAdapter extends RecyclerView.Adapter {
    public final CitySelectActivity activity;
    public final u8.l_2 listener;
    public final ArrayList cities;

    public CityListAdapter(CitySelectActivity citySelectActivity, u8.l_2 clickCallback) {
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
        z4.a_2.s(cityViewHolder, "holder");

        CityItemBean c = (CityItemBean) cities.get(i);
        z4.a_2.s(c , "item");
        cityViewHolder.nameText.setText(c.getName());
        // A new listener is attached on each bind, so a recycled row fires for its current city,
        // not the previous one.
        cityViewHolder.itemView.setOnClickListener(new ActionClickListener(cityViewHolder.adapter, 8, c));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        z4.a_2.s(viewGroup, "parent");
        CitySelectActivity citySelectActivity = activity;

        View inflate = citySelectActivity.getLayoutInflater().inflate(R.layout.item_city_button, viewGroup, false);
        int dp = citySelectActivity.dp(6);
        // A width of -1 is MATCH_PARENT. Each row is 42 dp high, with a 6 dp margin on every side.
        ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(-1, citySelectActivity.dp(42));
        params.setMargins(dp, dp, dp, dp);
        inflate.setLayoutParams(params);
        return new CityViewHolder(this, inflate);
    }
}
