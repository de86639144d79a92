/*
 * Binds room-name strings to popup rows and shows a fixed placeholder for an empty name. It
 * registers tv_title as a child click target so taps reach the adapter's item-child click
 * listener.
 */
package com.pelledor.smartbox.ui.activity.platform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelledor.smartbox.R;

import java.util.List;

public class DevicePopupWindowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DevicePopupWindowAdapter(List<String> data) {
        super(R.layout.item_home_popup_window_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String roomName) {
        // A null roomName throws a NullPointerException here.
        if(roomName.equals("")){
            helper.setText(R.id.tv_title, "未设置");
        }else {
            helper.setText(R.id.tv_title, roomName);
        }
        helper.addOnClickListener(R.id.tv_title);
    }
}
