/*
 * Holds one member row's binding plus the adapter that created it, through which onBindViewHolder
 * reads selectedUid and onItemClick while filling that row.
 */
package com.pelledor.smartbox.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.databinding.ItemReplaceAdminMemberBinding;

public final class AdminMemberViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_INDEX = 0;
    public final AdminMemberAdapter adapter;
    public final ItemReplaceAdminMemberBinding binding;

    public AdminMemberViewHolder(AdminMemberAdapter adminMemberAdapter, ItemReplaceAdminMemberBinding itemReplaceAdminMemberBinding) {
        super(itemReplaceAdminMemberBinding.getRoot());
        this.adapter = adminMemberAdapter;
        this.binding = itemReplaceAdminMemberBinding;
    }
}
