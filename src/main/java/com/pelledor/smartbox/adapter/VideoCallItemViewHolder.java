/*
 * Keeps one call-record row binding so VideoCallItemAdapter can set its icon and texts. This
 * holder keeps no reference to an adapter.
 */
package com.pelledor.smartbox.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.databinding.ItemVideoCallAdapterBinding;

public final class VideoCallItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemVideoCallAdapterBinding binding;

    public VideoCallItemViewHolder(ItemVideoCallAdapterBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
