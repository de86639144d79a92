/*
 * Shows each string as one item_skill_details row; the constructor takes no list, so data is
 * supplied later through the base adapter.
 */
package com.pelledor.smartbox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelledor.smartbox.R;

public class SkillDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SkillDetailsAdapter() {
        super(R.layout.item_skill_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_context, item);
    }
}
