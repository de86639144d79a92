/*
 * Lists users as single-choice rows for picking a new administrator. mSelectedPos holds the chosen
 * position, -1 for none, and each AddRessListBean's selected flag sets the row's background on
 * bind.
 */
package com.pelledor.smartbox.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.rv.adapter.RvCommonAdapter;
import com.fy.baselibrary.utils.imgload.ImgLoadUtils;
import com.pelledor.smartbox.BaseApp;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.AddRessListBean;

import java.util.List;

/**
 * 更换管理员用户列表的适配器
 **/
public class ReplaceAdminAdapter extends RvCommonAdapter<AddRessListBean> {
    public ReplaceAdminAdapter(Context context, List<AddRessListBean> data, RecyclerView rv) {
        super(context, R.layout.item_replac_admin_list, data, rv);
    }

    @Override
    public void convert(ViewHolder holder, AddRessListBean item, final int pos) {
        if (TextUtils.isEmpty(item.getNickName())) {
            holder.setText(R.id.tv_name, "未设置");
        } else {
            holder.setText(R.id.tv_name, item.getNickName());
        }
        ImgLoadUtils.loadCircleImage(BaseApp.getApplication(), item.getCoverImg(), (ImageView) holder.getView(R.id.iv_user_name));
        RadioButton radioButton = holder.getView(R.id.cb_replace_item);
        // Selected rows use the checked drawable and all others a plain white background.
        if (item.isSelected()) {
            radioButton.setBackgroundResource(R.drawable.svg_cb_multi_selected);
        } else {
            radioButton.setBackgroundResource(R.color.white);
        }//单选效果
        holder.setOnClickListener(R.id.Ll_replace, view -> {
            // Resets the old choice's background directly if its row is on screen, otherwise by
            // rebinding that position.
            ViewHolder holder1 = (ViewHolder) mRv.findViewHolderForLayoutPosition(mSelectedPos);
            if (holder1 != null) {// 先将上一个选中的CheckBox状态取消
                ((RadioButton) holder1.getView(R.id.cb_replace_item))
                        .setBackgroundResource(R.color.white);
            } else {
                notifyItemChanged(mSelectedPos);
            }
            // Clearing the old bean's flag keeps its row white when it is bound again.
            if (mSelectedPos != -1) {
                ((AddRessListBean) mDatas.get(mSelectedPos)).setSelected(false);
                notifyItemChanged(mSelectedPos);
            }
            // Example: with row 2 chosen, tapping row 5 unflags 2 and sets mSelectedPos to 5;
            // tapping row 5 again unflags it and resets mSelectedPos to -1.
            if (mSelectedPos == pos) {//再次点击取消选中
                ((AddRessListBean) mDatas.get(mSelectedPos)).setSelected(false);
                radioButton.setBackgroundResource(R.color.white);
                mSelectedPos = -1;
            } else {
                mSelectedPos = pos;
                ((AddRessListBean) mDatas.get(mSelectedPos)).setSelected(true);
                radioButton
                        .setBackgroundResource(R.drawable.svg_cb_multi_selected);
            }
        });
    }
}
