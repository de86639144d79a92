/*
 * Binds smart-home devices into item_smart_home_device rows with name, online state and icon, and
 * opens DeviceSettingActivity for the row's device when its control button is tapped.
 */
package com.pelledor.smartbox.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.LifeSmartModel;
import com.pelledor.smartbox.ui.activity.iot.DeviceSettingActivity;

import java.util.List;

public class LifeSmartAdapter extends BaseQuickAdapter<LifeSmartModel, BaseViewHolder> {

    public LifeSmartAdapter(List<LifeSmartModel> data) {
        super(R.layout.item_smart_home_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LifeSmartModel item) {
        helper.setText(R.id.tv_device_name, item.getCname());
        TextView deviceState = helper.getView(R.id.tv_device_state);
        // Only a stat of "1" counts as online and anything else shows offline in red; getStat()
        // must not return null here.
        if (item.getStat().equals("1")) {
            deviceState.setTextColor(mContext.getResources().getColor(R.color.bg));
            deviceState.setText(mContext.getString(R.string.online));
        } else {
            deviceState.setTextColor(mContext.getResources().getColor(R.color.red));
            deviceState.setText(mContext.getString(R.string.offline));
        }
        // Glide loads the image URL into the row's icon view asynchronously.
        Glide.with(mContext).load(item.getPImgUrl()).into((ImageView) helper.getView(R.id.iv_device_icon));
        // The listener is replaced on each bind, so a recycled view opens the item it shows now;
        // the extras carry name, switch state, device type, room code, agt and me.
        helper.getView(R.id.mb_control).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DeviceSettingActivity.class);
                intent.putExtra("name", item.getCname());
                intent.putExtra("stat", item.getSwitchStat());
                intent.putExtra("deviceType", item.getDeviceType());
                intent.putExtra("roomCode", item.getRoomCode());
                intent.putExtra("agt", item.getAgt());
                intent.putExtra("me", item.getMe());
                mContext.startActivity(intent);
            }
        });
    }
}
