/*
 * Holds one inflated address-member row binding and the adapter that created it, so
 * onBindViewHolder can reach both the row's views and the adapter's callbacks.
 */
package com.pelledor.smartbox.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.databinding.ItemAddressMemberBinding;

public final class AddressMemberViewHolder extends RecyclerView.ViewHolder {
    public final AddressMemberAdapter adapter;
    public final ItemAddressMemberBinding binding;

    public AddressMemberViewHolder(AddressMemberAdapter adapter, ItemAddressMemberBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
