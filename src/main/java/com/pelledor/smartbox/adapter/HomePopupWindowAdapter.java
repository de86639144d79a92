/*
 * Lists families in a popup, showing each name, or a placeholder when the name is empty, next to a
 * checkbox that is ticked only for the default family. Taps on the title reach the host through
 * the child-click listener.
 */
package com.pelledor.smartbox.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.FamilysBean;

import java.util.List;

public class HomePopupWindowAdapter extends BaseQuickAdapter<FamilysBean, BaseViewHolder> {

    public HomePopupWindowAdapter(List<FamilysBean> data) {
        super(R.layout.item_home_popup_window, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilysBean item) {

        if (item.getName().equals("")) {
            helper.setText(R.id.tv_title, "未设置");
        } else {
            helper.setText(R.id.tv_title, item.getName());
        }

        CheckBox mCheckBox = helper.getView(R.id.popup_checkbox);

        // Both branches disable the checkbox, so it only displays the default state.
        // Boolean.TRUE.equals also treats a null flag as not default.
        if (Boolean.TRUE.equals(item.getDefaultX())) {
            mCheckBox.setChecked(true);
            mCheckBox.setEnabled(false);
        } else {
            mCheckBox.setChecked(false);
            mCheckBox.setEnabled(false);
        }
        helper.addOnClickListener(R.id.tv_title);
    }

}
