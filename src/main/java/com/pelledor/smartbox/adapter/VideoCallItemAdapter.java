/*
 * Draws the calls inside one date group, one row per VideoCallBean.DataItem from a list the
 * adapter keeps by reference. A status of exactly "0" picks the normal phone icon, the secondary
 * text color and a text that includes the call length. Any other status, null included, picks the
 * red icon, the red color and the failure wording.
 */
package com.pelledor.smartbox.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.VideoCallBean;
import com.pelledor.smartbox.databinding.ItemVideoCallAdapterBinding;

import java.util.List;
import java.util.Objects;

public final class VideoCallItemAdapter extends RecyclerView.Adapter {
    /**
     * Must not be null, because getItemCount calls size on it. Each element is cast to
     * VideoCallBean.DataItem when it is bound.
     */
    public final List items;

    public VideoCallItemAdapter(List items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoCallItemViewHolder videoCallItemViewHolder = (VideoCallItemViewHolder) holder;
        VideoCallBean.DataItem item = (VideoCallBean.DataItem) this.items.get(position);
        // Objects.equals accepts a null status, which counts as not "0".
        boolean z10 = Objects.equals(item.getStatus(), "0");
        ItemVideoCallAdapterBinding ItemVideoCallAdapterBinding = videoCallItemViewHolder.binding;
        ItemVideoCallAdapterBinding.ivVideoPhone.setImageResource(z10 ? R.drawable.video_icon_phone : R.drawable.video_icon_phonered);
        ItemVideoCallAdapterBinding.tvContext.setTextColor(androidx.core.content.ContextCompat.getColor(ItemVideoCallAdapterBinding.getRoot().getContext(), z10 ? R.color.txtSecondColor : R.color.vm_red));
        String userAName = item.getUserAName();
        if (userAName == null) {
            userAName = "";
        }
        String userBName = item.getUserBName();
        if (userBName == null) {
            userBName = "";
        }
        TextView textView = ItemVideoCallAdapterBinding.tvContext;
        // Call duration in seconds, shown as minutes and seconds
        Integer callDuration = item.getCallDuration();
        int duration = callDuration != null ? callDuration : 0;
        int minutes = duration / 60;
        int seconds = duration % 60;
        // Example: 125 seconds gives 2 minutes and 5 seconds, shown as "2分5秒". 45 gives 0 minutes,
        // so only "45秒" is shown. A null duration counts as 0 and gives "0秒".
        String durationText = minutes > 0 ? minutes + "分" + seconds + "秒" : seconds + "秒";
        // Both names fall back to empty text when null. The duration appears only in the text for
        // status "0".
        textView.setText(z10 ? userAName + " 与 " + userBName + " 通话 " + durationText : userAName + " 与 " + userBName + " 通话失败");
        TextView textView2 = ItemVideoCallAdapterBinding.tvTimeMin;
        String callTime = item.getCallTime();
        if (callTime == null) {
            callTime = "";
        }
        textView2.setText(callTime);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        ItemVideoCallAdapterBinding binding = ItemVideoCallAdapterBinding.inflate(from, viewGroup, false);
        return new VideoCallItemViewHolder(binding);
    }
}
