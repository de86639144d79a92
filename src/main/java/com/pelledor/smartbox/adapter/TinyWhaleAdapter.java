/*
 * Binds devices into the same item_smart_home_device layout as the other device list, with name,
 * online state and icon, and opens IoTActivity for the device when its control button is tapped.
 */
package com.pelledor.smartbox.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.TinyWhaleModel;
import com.pelledor.smartbox.ui.activity.iot.IoTActivity;

import java.util.List;

public class TinyWhaleAdapter extends BaseQuickAdapter<TinyWhaleModel, BaseViewHolder> {

    public TinyWhaleAdapter(List<TinyWhaleModel> data) {
        super(R.layout.item_smart_home_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TinyWhaleModel item) {
        helper.setText(R.id.tv_device_name, item.getDeviceName());
        TextView deviceState = helper.getView(R.id.tv_device_state);
        // Comparing from the literal lets a null stat show offline instead of throwing.
        if ("1".equals(item.getStat())) {
            deviceState.setTextColor(mContext.getResources().getColor(R.color.bg));
            deviceState.setText(mContext.getString(R.string.online));
        } else {
            deviceState.setTextColor(mContext.getResources().getColor(R.color.red));
            deviceState.setText(mContext.getString(R.string.offline));
        }

        // Glide loads the picture URL into the icon view asynchronously.
        Glide.with(mContext).load(item.getPImgUrl()).into((ImageView) helper.getView(R.id.iv_device_icon));
        // Set again on every bind, so the extras hold the current item's feed_id and roomCode;
        // load_cache is always passed as true.
        helper.getView(R.id.mb_control).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, IoTActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("feed_id", item.getFeedId());
                bundle.putBoolean("load_cache", true);
                bundle.putString("roomCode", item.getRoomCode());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

}
