/*
 * Shows each invitee's name and a state icon. A selected invitee gets the selected icon, and an
 * unselected invitee whose state string is "1" gets the call icon. Every other case clears the
 * background, so a recycled row keeps no stale icon.
 */
package com.pelledor.smartbox.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.InvitModelBean;

import java.util.List;

public class InvitAdapter extends BaseQuickAdapter<InvitModelBean, BaseViewHolder> {

    public InvitAdapter(int layoutResId, List<InvitModelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitModelBean item) {
        helper.setText(R.id.text_invit_name,item.getName());
        ImageView imageView = helper.getView(R.id.image_invit_state);
        Context context = imageView.getContext();
        // TextUtils.equals compares a null state without throwing.
        if(TextUtils.equals("1", item.getSate()) && !item.isSelect()){
            imageView.setBackground(context.getDrawable(R.drawable.icon_videos_call));
        }else{
            imageView.setBackground(item.isSelect()?context.getDrawable(R.drawable.icon_video_select):null);
        }
    }
}
