/*
 * View holder for one information row, keeping the inflated binding for onBindViewHolder and the
 * owning adapter so the row click can reach its clickCallback.
 */
package com.pelledor.smartbox.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.databinding.ItemInformationBinding;

public final class InformationConstants extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final InformationAdapter adapter;
    public final ItemInformationBinding binding;

    public InformationConstants(InformationAdapter informationAdapter, ItemInformationBinding itemInformationBinding) {
        super(itemInformationBinding.getRoot());
        this.adapter = informationAdapter;
        this.binding = itemInformationBinding;
    }
}
