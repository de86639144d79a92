/*
 * Holds an ItemFeedbackImageBinding row together with the FeedbackAdapter that owns it, so a bind
 * can reach the row's views and the adapter's callbacks.
 */
package com.pelledor.smartbox.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.databinding.ItemFeedbackImageBinding;

public final class FeedbackImageViewHolder extends RecyclerView.ViewHolder {
    public final FeedbackAdapter owner;
    public final ItemFeedbackImageBinding binding;

    public FeedbackImageViewHolder(FeedbackAdapter owner, ItemFeedbackImageBinding binding) {
        super(binding.getRoot());
        this.owner = owner;
        this.binding = binding;
    }
}
