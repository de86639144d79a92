/*
 * Holds one consultation log row binding and the adapter that created it, so a bind can reach the
 * row's views and the adapter's callbacks.
 */
package com.pelledor.smartbox.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.databinding.ItemDiagnoseLogBinding;

public final class DiagnoseLogViewHolder extends RecyclerView.ViewHolder {
    public final DiagnoseLogAdapter adapter;
    public final ItemDiagnoseLogBinding binding;

    public DiagnoseLogViewHolder(DiagnoseLogAdapter adapter, ItemDiagnoseLogBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
