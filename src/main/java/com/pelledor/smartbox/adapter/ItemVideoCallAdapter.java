/*
 * Renders call-history rows with an icon, a sentence naming both parties, and the call time, all
 * chosen by the record's status string. Status "0" is a completed call that shows its duration in
 * the text's layout color. Statuses "1" and "2" both show the red icon and a red failed-call
 * sentence. Any other status leaves the icon and texts as the recycled row last showed them. The
 * whole row is a child-click target handled by the host.
 */
package com.pelledor.smartbox.adapter;

import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fy.baselibrary.utils.TimeUtils;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.VideoCallBean;

import java.util.List;

public class ItemVideoCallAdapter extends BaseQuickAdapter<VideoCallBean.DatasBean, BaseViewHolder> {
    public ItemVideoCallAdapter(List<VideoCallBean.DatasBean> list) {
        super(R.layout.item_video_call_adapter, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoCallBean.DatasBean item) {
        helper.addOnClickListener(R.id.Ll_video_call);
        ImageView ivVideoPhone = helper.getView(R.id.iv_video_phone);
        TextView tvContext = helper.getView(R.id.tv_context);
        // On the first bind of each view, its layout text colors are stored as a tag keyed by the
        // view's own id. A row turned red by a failed call can then be restored when it is reused
        // for a completed one.
        if (tvContext.getTag(R.id.tv_context) == null) {
            tvContext.setTag(R.id.tv_context, tvContext.getTextColors());
        }
        String states = item.getStatus();
        // An unknown status stays -1, which matches no case below.
        int state = -1;
        switch (states) {
            case "0":
                state  = 0;
                break;
            case "1":
                state  = 1;
                break;
            case "2":
                state  = 2;
                break;
            default:
        }
        switch (state) {
            case 0:
                ivVideoPhone.setImageResource(R.drawable.video_icon_phone);
                tvContext.setTextColor((ColorStateList) tvContext.getTag(R.id.tv_context));
                helper.setText(R.id.tv_context,item.getUserAName()+"和"+item.getUserBName()+"通话了"+TimeUtils.getDurationInString(item.getCallDuration()));
                helper.setText(R.id.tv_time_min,item.getCallTime());
                break;
            case 1:
                ivVideoPhone.setImageResource(R.drawable.video_icon_phonered);
                helper.setTextColor(R.id.tv_context,ContextCompat.getColor(mContext,R.color.red));
                helper.setText(R.id.tv_context,item.getUserAName()+"和"+item.getUserBName()+"通话了"+"失败了");
                helper.setText(R.id.tv_time_min,item.getCallTime());
                break;
            case 2:
                ivVideoPhone.setImageResource(R.drawable.video_icon_phonered);
                helper.setTextColor(R.id.tv_context,ContextCompat.getColor(mContext,R.color.red));
                helper.setText(R.id.tv_context,item.getUserAName()+"和"+item.getUserBName()+"通话了"+"失败了");
                helper.setText(R.id.tv_time_min,item.getCallTime());
                break;
            default:
        }

    }
}
