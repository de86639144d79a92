/*
 * Holds one family-member row binding and the adapter that created it, so a bind can reach the
 * row's buttons and the adapter's onMemberClick callback.
 */
package com.pelledor.smartbox.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.databinding.ItemFamilyHealthMemberBinding;

public final class FamilyHealthMemberViewHolder extends RecyclerView.ViewHolder {
    public final FamilyHealthMemberAdapter adapter;
    public final ItemFamilyHealthMemberBinding binding;

    public FamilyHealthMemberViewHolder(FamilyHealthMemberAdapter adapter, ItemFamilyHealthMemberBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
