/*
 * Shows repeat-day choices as checkable rows, keeping each RepeatDayBean's selected flag and the
 * adapter's checked state for that position in step; a tap flips both and rebinds the row.
 */
package com.pelledor.smartbox.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.rv.adapter.RvCommonAdapter;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.RepeatDayBean;

import java.util.List;

public class MultiAdapter extends RvCommonAdapter<RepeatDayBean> {
    public MultiAdapter(Context context, List<RepeatDayBean> repeatDayBeanList) {
        super(context, R.layout.item_repetition, repeatDayBeanList);
    }

    @Override
    public void convert(ViewHolder holder, RepeatDayBean item, int position) {
        holder.setText(R.id.tv_name, item.day);
        // The bean's flag decides the checked state on each bind, and the checkbox is then drawn
        // from that state.
        if (item.selected) {
            setItemChecked(position, true);
        } else {
            setItemChecked(position, false);
        }
        CheckBox checkBox = holder.getView(R.id.checkbox);
        checkBox.setChecked(isItemChecked(position));

        holder.setOnClickListener(R.id.multiLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isItemChecked(position)) {
                    item.selected = false;
                    setItemChecked(position, false);
                } else {
                    item.selected = true;
                    setItemChecked(position, true);
                }
                // Rebinding redraws the checkbox from the flipped state.
                notifyItemChanged(position);
            }
        });
    }

    /**
     * 设置选中那几个条目
     */
    public void setChecked(int... pos) {
        // Each index must lie within mDatas; listed rows are marked and rebound, and no earlier
        // choice is cleared.
        for (int position : pos) {
            mDatas.get(position).selected = true;
            setItemChecked(position, true);
            notifyItemChanged(position);
        }
    }
}
