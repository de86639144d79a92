/*
 * Renders each call record row with the user name, the creation time and a state line whose icon,
 * text and color depend on the status. Rows are recycled, so on first bind the state TextView's
 * original colors are cached in a view tag. A row that was turned red can then be restored.
 */
package com.pelledor.smartbox.ui.activity.platform;

import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fy.baselibrary.utils.TimeUtils;
import com.pelledor.smartbox.R;

import java.util.List;

public class DeviceCallRecordsListAdapter extends BaseQuickAdapter<DeviceCallRecordsModel.ListData, BaseViewHolder> {

    public DeviceCallRecordsListAdapter(List<DeviceCallRecordsModel.ListData> data) {
        super(R.layout.adapter_call_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceCallRecordsModel.ListData recordsBean) {
        ImageView iv_img = helper.getView(R.id.iv_video_phone);
        helper.setText(R.id.iv_video_name, recordsBean.userName);
        helper.setText(R.id.tv_time, recordsBean.createTime);
        TextView tv_state = helper.getView(R.id.iv_video_state);
        // Only the first bind of a view stores its default ColorStateList under the view's own id;
        // later binds reuse it.
        if (tv_state.getTag(R.id.iv_video_state) == null) {
            tv_state.setTag(R.id.iv_video_state, tv_state.getTextColors());
        }

        // A null status throws a NullPointerException in the string switch. A status other than
        // "0", "1" or "2" changes nothing, so a recycled row keeps the previous icon and state
        // text.
        switch (recordsBean.status) {
            case "0":
                // callDuration must be a decimal integer string; otherwise parseInt throws
                // NumberFormatException.
                String callDuration = "通话" + TimeUtils.getDurationInString(Integer.parseInt(recordsBean.callDuration));
                iv_img.setImageResource(R.drawable.video_icon_phone);
                tv_state.setTextColor((ColorStateList) tv_state.getTag(R.id.iv_video_state));
                helper.setText(R.id.iv_video_state, callDuration);
                break;

            // Statuses "1" and "2" share the failure look: red icon, red text color and a fixed
            // failure message.
            case "2":
            case "1":
                iv_img.setImageResource(R.drawable.video_icon_phonered);
                helper.setTextColor(R.id.iv_video_state, ContextCompat.getColor(mContext, R.color.red));
                helper.setText(R.id.iv_video_state, "通话失败了");
                break;

        }

    }
}
