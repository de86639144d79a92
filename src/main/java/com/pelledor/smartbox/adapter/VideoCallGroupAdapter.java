/*
 * Shows call records grouped by date, where each VideoCallBean row shows its date and holds a
 * nested vertical list of that group's calls. Every bind gives the inner RecyclerView a new
 * LinearLayoutManager and a new VideoCallItemAdapter over item.getDatas(), so a recycled row drops
 * the previous group's list.
 */
package com.pelledor.smartbox.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.bean.VideoCallBean;
import com.pelledor.smartbox.databinding.ItemVideoCallBinding;

import java.util.ArrayList;

public final class VideoCallGroupAdapter extends RecyclerView.Adapter {
    public final ArrayList<VideoCallBean> items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VideoCallViewHolder videoCallViewHolder = (VideoCallViewHolder) holder;
        final VideoCallBean item = (VideoCallBean) this.items.get(position);
        ItemVideoCallBinding ItemVideoBinding = videoCallViewHolder.binding;
        TextView textView = ItemVideoBinding.tvTime;
        String date = item.getDate();
        // A null date is shown as empty text.
        if (date == null) {
            date = "";
        }
        textView.setText(date);
        RecyclerView rv = ItemVideoBinding.rvItemVideo;
        // The layout manager and the adapter are replaced on every bind. The inner adapter keeps
        // the list reference it is given, not a copy.
        rv.setLayoutManager(new LinearLayoutManager(ItemVideoBinding.getRoot().getContext()));
        rv.setAdapter(new VideoCallItemAdapter(item.getDatas()));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        ItemVideoCallBinding binding = ItemVideoCallBinding.inflate(from, viewGroup, false);
        return new VideoCallViewHolder(binding);
    }
}
