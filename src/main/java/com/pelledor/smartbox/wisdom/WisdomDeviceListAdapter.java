package com.pelledor.smartbox.wisdom;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.WisdomDeviceListBean;

public class WisdomDeviceListAdapter extends BaseQuickAdapter<WisdomDeviceListBean, BaseViewHolder> {
    public WisdomDeviceListAdapter() {
        super(R.layout.adapter_wisdom_device);
    }

    @Override
    protected void convert(BaseViewHolder holder, WisdomDeviceListBean item) {
        // Only an exact match on this device name sets the watch icon. Any other name leaves the
        // holder's image as it is.
        if ("智能手表".equals(item.getDevice_name())) {
            holder.setImageResource(R.id.item_image, R.mipmap.icon_sb);
        }
        holder.setText(R.id.item_name, item.getDevice_name());
    }

}
