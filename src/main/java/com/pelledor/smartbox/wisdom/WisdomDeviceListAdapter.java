package com.pelledor.smartbox.wisdom;

import android.widget.ImageView;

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
        // Only an exact match on this device name sets the watch icon. Any other name clears the
        // image, as the layout gives none.
        if ("智能手表".equals(item.getDevice_name())) {
            holder.setImageResource(R.id.item_image, R.mipmap.icon_sb);
        } else {
            ((ImageView) holder.getView(R.id.item_image)).setImageDrawable(null);
        }
        holder.setText(R.id.item_name, item.getDevice_name());
    }

}
