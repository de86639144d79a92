/*
 * Shows AddRessListBean members in a RecyclerView and marks the one whose uid equals selectedUid.
 * onCreateViewHolder inflates a row and wraps it, together with this adapter, in an
 * AdminMemberViewHolder. onBindViewHolder reads that adapter back through the holder to fill in
 * the name and phone, show the check icon and wire the row click to onItemClick. items and
 * selectedUid are public, mutable, and read again on every bind. This class calls no notify
 * method, so whoever changes them must trigger the rebind.
 */
package com.pelledor.smartbox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.bean.AddRessListBean;
import com.pelledor.smartbox.databinding.ItemReplaceAdminMemberBinding;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AdminMemberAdapter extends RecyclerView.Adapter {
    /**
     * Receives the bound bean itself, not its position, so callers need no index lookup.
     */
    public final Function1<AddRessListBean, Unit> onItemClick;
    /**
     * Starts null, and areEqual treats null as equal to null, so while nothing is selected any
     * member whose uid is null is drawn as selected.
     */
    public String selectedUid;
    /**
     * Display order is list order, and getItemCount reports its size.
     */
    public final ArrayList<AddRessListBean> items = new ArrayList<>();

    public AdminMemberAdapter(Function1<AddRessListBean, Unit> clickCallback) {
        this.onItemClick = clickCallback;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // i must lie within items, or get throws IndexOutOfBoundsException.
        AddRessListBean addRessListBean = this.items.get(i);
        // The cast holds because onCreateViewHolder only ever returns AdminMemberViewHolder.
        AdminMemberViewHolder adminMemberViewHolder = (AdminMemberViewHolder) holder;
        Intrinsics.checkNotNullParameter(addRessListBean, "item");
        ItemReplaceAdminMemberBinding itemReplaceAdminMemberBinding = adminMemberViewHolder.binding;
        TextView textView = itemReplaceAdminMemberBinding.tvName;
        String nickName = addRessListBean.getNickName();
        // A null nickname and a blank one both show the same placeholder.
        if (nickName != null) {
            // Turning a blank name such as "  " into null lets the next check give it the
            // placeholder.
            if (StringsKt.isBlank(nickName)) {
                nickName = null;
            }
            if (nickName == null) {
                nickName = "未设置昵称";
            }
        } else {
            nickName = "未设置昵称";
        }
        textView.setText(nickName);
        TextView textView2 = itemReplaceAdminMemberBinding.tvPhone;
        String phone = addRessListBean.getPhone();
        // A missing phone shows empty text.
        if (phone == null) {
            phone = "";
        }
        textView2.setText(phone);
        // This is the same instance as this adapter, since onCreateViewHolder passes this into the
        // holder.
        AdminMemberAdapter adminMemberAdapter = adminMemberViewHolder.adapter;
        // Example: a uid of "42" with selectedUid "42" gives true, while a selectedUid of "7"
        // gives false.
        boolean selected = Intrinsics.areEqual(addRessListBean.getUid(), adminMemberAdapter.selectedUid);
        View ivSelected = itemReplaceAdminMemberBinding.ivSelected;
        Intrinsics.checkNotNullExpressionValue(ivSelected, "ivSelected");
        // GONE rather than INVISIBLE, so an unselected row's icon takes no space.
        ivSelected.setVisibility(selected ? View.VISIBLE : View.GONE);
        itemReplaceAdminMemberBinding.getRoot().setSelected(selected);
        // The listener is set again on every bind so a recycled view reports the bean now shown,
        // not the one it showed earlier.
        itemReplaceAdminMemberBinding.getRoot().setOnClickListener(v -> adminMemberAdapter.onItemClick.invoke(addRessListBean));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        ItemReplaceAdminMemberBinding itemReplaceAdminMemberBindingInflate = ItemReplaceAdminMemberBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(itemReplaceAdminMemberBindingInflate, "inflate(...)");
        return new AdminMemberViewHolder(this, itemReplaceAdminMemberBindingInflate);
    }
}
