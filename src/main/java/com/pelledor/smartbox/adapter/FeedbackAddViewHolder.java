/*
 * Holds an ItemFeedbackAddBinding row together with the FeedbackAdapter that owns it. The static
 * FLAG is set to 0 once, when the class loads.
 */
package com.pelledor.smartbox.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.databinding.ItemFeedbackAddBinding;

public final class FeedbackAddViewHolder extends RecyclerView.ViewHolder {
    public static final int FLAG;
    public final FeedbackAdapter owner;
    public final ItemFeedbackAddBinding binding;

    static {
        FLAG = 0;
    }

    public FeedbackAddViewHolder(FeedbackAdapter owner, ItemFeedbackAddBinding binding) {
        super(binding.getRoot());
        this.owner = owner;
        this.binding = binding;
    }
}
