package com.pelledor.smartbox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.bean.AddRessListBean;
import com.pelledor.smartbox.databinding.ItemReplaceAdminMemberBinding;

import java.util.ArrayList;

import b9.m_2;
import u8.l_2;
import z4.a_2;

/**
 * Lists members, and a row shows as selected when its uid matches selectedUid. Assigning
 * selectedUid does not redraw rows; they change only when rebound.
 */
public final class AdminMemberAdapter extends RecyclerView.Adapter {
    public final l_2 onItemClick;
    public String selectedUid;
    public final ArrayList<AddRessListBean> members = new ArrayList<>();

    public AdminMemberAdapter(l_2 clickCallback) {
        this.onItemClick = clickCallback;
    }

    @Override
    public int getItemCount() {
        return this.members.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        a_2.s(holder, "holder");
        AddRessListBean addRessListBean = this.members.get(i);
        AdminMemberViewHolder adminMemberViewHolder = (AdminMemberViewHolder) holder;
        a_2.s(addRessListBean, "item");
        ItemReplaceAdminMemberBinding itemReplaceAdminMemberBinding = adminMemberViewHolder.binding;
        TextView textView = itemReplaceAdminMemberBinding.tvName;
        String nickName = addRessListBean.getNickName();
        // A null nickname and one for which m_2.j1 holds both show the same placeholder.
        if (nickName != null) {
            if (m_2.j1(nickName)) {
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
        // A missing phone shows as empty text rather than "null".
        if (phone == null) {
            phone = "";
        }
        textView2.setText(phone);
        AdminMemberAdapter adminMemberAdapter = adminMemberViewHolder.adapter;
        boolean selected = a_2.e(addRessListBean.getUid(), adminMemberAdapter.selectedUid);
        View ivSelected = itemReplaceAdminMemberBinding.ivSelected;
        a_2.r(ivSelected, "ivSelected");
        // 0 is VISIBLE and 8 is GONE, so the mark takes no space on unselected rows.
        ivSelected.setVisibility(selected ? 0 : 8);
        // Selected state on the root lets state-based drawables reflect the choice.
        itemReplaceAdminMemberBinding.getRoot().setSelected(selected);
        itemReplaceAdminMemberBinding.getRoot().setOnClickListener(new AdapterItemClickListener(adminMemberAdapter, addRessListBean, 4));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        a_2.s(parent, "parent");
        ItemReplaceAdminMemberBinding itemReplaceAdminMemberBindingInflate = ItemReplaceAdminMemberBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        a_2.r(itemReplaceAdminMemberBindingInflate, "inflate(...)");
        return new AdminMemberViewHolder(this, itemReplaceAdminMemberBindingInflate);
    }
}
