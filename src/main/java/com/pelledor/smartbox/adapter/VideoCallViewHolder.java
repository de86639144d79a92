/*
 * Holds the binding for one video call row so the adapter can reach its views without looking them
 * up again.
 */
package com.pelledor.smartbox.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.databinding.ItemVideoCallBinding;

public final class VideoCallViewHolder extends RecyclerView.ViewHolder {
    public final ItemVideoCallBinding binding;

    public VideoCallViewHolder(ItemVideoCallBinding itemVideoCallBinding) {
        super(itemVideoCallBinding.getRoot());
        this.binding = itemVideoCallBinding;
    }
}
