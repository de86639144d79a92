/*
 * Binds each device row from DeviceAllModel.ListData: a fixed device icon, the user's name, sex,
 * phone and device code. It registers the call icon as a child-click view, which the activity
 * handles.
 */
package com.pelledor.smartbox.ui.activity.platform;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelledor.smartbox.R;

import java.util.List;

public class DeviceAllListAdapter extends BaseQuickAdapter<DeviceAllModel.ListData, BaseViewHolder> {


    public DeviceAllListAdapter(List<DeviceAllModel.ListData> list) {
        super(R.layout.adapter_device_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceAllModel.ListData item) {
        final Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_device, null);
        Glide.with(mContext).load(drawable).into((ImageView) helper.getView(R.id.iv_device_img));
        helper.setText(R.id.tv_device_name, item.userName);
        // A sex value of "1" shows one label; any other value shows the other.
        helper.setText(R.id.tv_user_name, item.sex.equals("1") ? "男" : "女");
        helper.setText(R.id.tv_user_phone, item.phone);
        helper.setText(R.id.tv_device_sn, item.deviceCode);
        // Registering iv_call sends its taps to the activity's child-click listener along with the
        // row position.
        helper.addOnClickListener(R.id.iv_call);

    }
}
