/*
 * Shows call records grouped by date: each row sets its date text and fills a nested vertical list
 * with an ItemVideoCallAdapter holding that date's entries.
 */
package com.pelledor.smartbox.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.VideoCallBean;

import java.util.ArrayList;
import java.util.List;

public class VideoCallAdapter extends BaseQuickAdapter<VideoCallBean, BaseViewHolder> {

    public VideoCallAdapter(List<VideoCallBean> data) {
        super(R.layout.item_video_call, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCallBean item) {

        helper.setText(R.id.tv_time, item.getDate());

        RecyclerView rvVideo = helper.getView(R.id.rv_item_video);
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // never keeps the previous date's entries.
        rvVideo.setLayoutManager(new LinearLayoutManager(mContext));
        rvVideo.setHasFixedSize(true);
        // With nested scrolling off, the inner list moves with the outer one instead of scrolling
        // on its own.
        rvVideo.setNestedScrollingEnabled(false);
        ItemVideoCallAdapter itemVideoCallAdapter = new ItemVideoCallAdapter(new ArrayList<>());
        rvVideo.setAdapter(itemVideoCallAdapter);
        itemVideoCallAdapter.setNewData(item.getDatas());
    }
}
