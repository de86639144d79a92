/*
 * Shows each home health entry as a single image taken from the entry's drawable resource. That
 * image is registered as a child-click target, so the host handles taps through the adapter's
 * child-click listener.
 */
package com.pelledor.smartbox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.HomeHealthBean;

import java.util.List;

public class HealthHomeAdapter extends BaseQuickAdapter<HomeHealthBean, BaseViewHolder> {

    public HealthHomeAdapter(List data) {
        super(R.layout.item_health_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHealthBean item) {
        helper.setImageResource(R.id.iv_course_one,item.getImageResource());
        helper.addOnClickListener(R.id.iv_course_one);
    }
}
