/*
 * Shows address-book members, one row per AddRessListBean in members, read by position.
 * onCreateViewHolder inflates a row binding and wraps it in an AddressMemberViewHolder tied to
 * this adapter. onBindViewHolder fills in the name, the admin badge, the optional permission block
 * and a round avatar. It then attaches two AddressClickListener instances that pass taps to the
 * video and item callbacks given to the constructor.
 */
package com.pelledor.smartbox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.AddRessListBean;
import com.pelledor.smartbox.databinding.ItemAddressMemberBinding;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class AddressMemberAdapter extends RecyclerView.Adapter {
    public final boolean showPermission;
    public final Function1<AddRessListBean, Unit> onVideoClick;
    public final Function1<AddRessListBean, Unit> onItemClick;
    /**
     * Backing list for getItemCount and onBindViewHolder. It starts empty and this adapter never
     * adds to it, so whoever fills it must also notify the RecyclerView of the change.
     */
    public final ArrayList<AddRessListBean> members;

    public AddressMemberAdapter(boolean showPermission, Function1<AddRessListBean, Unit> onVideoClick, Function1<AddRessListBean, Unit> onItemClick) {
        this.showPermission = showPermission;
        this.onVideoClick = onVideoClick;
        this.onItemClick = onItemClick;
        this.members = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.members.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressMemberViewHolder vh = (AddressMemberViewHolder) holder;
        AddRessListBean item = (AddRessListBean) this.members.get(position);
        ItemAddressMemberBinding binding = vh.binding;
        TextView name = binding.tvName;
        String nickName = item.getNickName();
        // A null name and a blank name both end up as "未设置".
        if (nickName != null) {
            if (StringsKt.isBlank(nickName)) {
                nickName = null;
            }
            if (nickName == null) {
                nickName = "未设置";
            }
        } else {
            nickName = "未设置";
        }
        name.setText(nickName);
        View admin = binding.tvAdmin;
        Integer admin2 = item.getAdmin();
        // The admin label shows only when admin is exactly 1. Null or any other value hides it.
        admin.setVisibility((admin2 != null && admin2 == 1) ? View.VISIBLE : View.GONE);
        View llPermission = binding.llPermission;
        AddressMemberAdapter adapter = vh.adapter;
        // showPermission is fixed at construction, so every row shows or hides the permission
        // block in the same way.
        llPermission.setVisibility(adapter.showPermission ? View.VISIBLE : View.GONE);
        View llPermission2 = binding.llPermission;
        // 0 is View.VISIBLE, so the monitor text is written only when showPermission is true.
        // While the block is hidden, the text view keeps whatever it held before.
        if (llPermission2.getVisibility() == 0) {
            TextView tvMonitorStatus = binding.tvMonitorStatus;
            Integer monitor = item.getMonitor();
            String monStr = "权限已开";
            // This is true only when monitor equals 1, which gives "权限已开". Null, or a value such
            // as 0 or 2, gives "权限已关".
            if ((monitor == null || monitor != 1) ? false : true) {
                monStr = "权限已开";
            } else {
                monStr = "权限已关";
            }
            tvMonitorStatus.setText(monStr);
        }
        // default_pic is shown while loading and when the load fails, and circleCrop makes the
        // image round.
        Glide.with(binding.ivAvatar)
                .load(item.getCoverImg()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).circleCrop().into(binding.ivAvatar);
        // New listeners are made on every bind and replace the ones from the item this recycled
        // row showed before, so a tap reports the item that is bound now.
        binding.ivVideo.setOnClickListener(new AddressClickListener(adapter, item, 0));
        binding.getRoot().setOnClickListener(new AddressClickListener(adapter, item, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        ItemAddressMemberBinding binding = ItemAddressMemberBinding.inflate(from, parent, false);
        return new AddressMemberViewHolder(this, binding);
    }
}
