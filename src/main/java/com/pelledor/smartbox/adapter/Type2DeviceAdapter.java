/*
 * Shows each device type as an item_type2_device row with its type name and an icon that Glide
 * loads from the bean's image address.
 */
package com.pelledor.smartbox.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.Type2DeviceBean;

import java.util.List;

public class Type2DeviceAdapter extends BaseQuickAdapter<Type2DeviceBean, BaseViewHolder> {

    public Type2DeviceAdapter(List<Type2DeviceBean> data) {
        super(R.layout.item_type2_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Type2DeviceBean item) {
        helper.setText(R.id.tv_name, item.getDeviceTypeName());

        // Loading is asynchronous, so the icon can appear after the row is shown.
        Glide.with(mContext).load(item.getImg())
                .into((ImageView) helper.getView(R.id.iv_icon));
    }
}
