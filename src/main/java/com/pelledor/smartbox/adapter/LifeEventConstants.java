/*
 * View holder for one reminder row, keeping the inflated binding for onBindViewHolder and the
 * owning adapter whose formats and callbacks the bind uses.
 */
package com.pelledor.smartbox.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.databinding.ItemLifeRemindBinding;

public final class LifeEventConstants extends RecyclerView.ViewHolder {
    public final LifeEventAdapter adapter;
    public final ItemLifeRemindBinding binding;
    public static final int VIEW_TYPE = 0;

    public LifeEventConstants(LifeEventAdapter adapter, ItemLifeRemindBinding binding2) {
        super(binding2.getRoot());
        this.adapter = adapter;
        this.binding = binding2;
    }
}
