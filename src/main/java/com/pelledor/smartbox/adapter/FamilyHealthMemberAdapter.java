/*
 * Lists family members with their health devices, one row per FamilyMemberWithDevicesBean in
 * members. Each bind fills in the name and phone with fallback text and loads a round avatar. It
 * then calls hasHealthDevice three times on the member's device list to decide which of the ring,
 * blood pressure watch and elderly watch buttons appear. Each button gets a
 * FamilyMemberClickListener whose mode chooses the FamilyHealthNavigator.DeviceType passed with
 * the member to onMemberClick.
 */
package com.pelledor.smartbox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.FamilyMemberWithDevicesBean;
import com.pelledor.smartbox.bean.FamilyMemberWithDevicesBeanKt;
import com.pelledor.smartbox.databinding.ItemFamilyHealthMemberBinding;

import java.util.ArrayList;
import java.util.List;

public final class FamilyHealthMemberAdapter extends RecyclerView.Adapter {
    public final kotlin.jvm.functions.Function2<FamilyMemberWithDevicesBean, com.pelledor.smartbox.utils.FamilyHealthNavigator.DeviceType, kotlin.Unit> onMemberClick;
    /**
     * Callers fill this list. The adapter only reads it by position.
     */
    public final ArrayList<FamilyMemberWithDevicesBean> members;

    public FamilyHealthMemberAdapter(kotlin.jvm.functions.Function2<FamilyMemberWithDevicesBean, com.pelledor.smartbox.utils.FamilyHealthNavigator.DeviceType, kotlin.Unit> onMemberClick) {
        this.onMemberClick = onMemberClick;
        this.members = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.members.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FamilyHealthMemberViewHolder vh = (FamilyHealthMemberViewHolder) holder;
        FamilyMemberWithDevicesBean member = (FamilyMemberWithDevicesBean) this.members.get(position);
        ItemFamilyHealthMemberBinding binding = vh.binding;
        String nickName = member.getNickName();
        // Null is mapped to "" first, so isBlank always receives a string. When it is blank, the
        // placeholder text is shown instead of the value.
        if (nickName == null) {
            nickName = "";
        }
        binding.tvMemberName.setText(kotlin.text.StringsKt.isBlank(nickName) ? "未设置" : nickName);
        String phone = member.getPhone();
        if (phone == null) {
            phone = "";
        }
        // The phone follows the same rule, so null or whitespace-only shows "未设置手机号".
        binding.tvMemberPhone.setText(kotlin.text.StringsKt.isBlank(phone) ? "未设置手机号" : phone);
        // iv_user_avatar_default serves as both the placeholder and the error image.
        Glide.with(binding.ivMemberAvatar)
                .load(member.getCoverImg()).placeholder(R.mipmap.iv_user_avatar_default).error(R.mipmap.iv_user_avatar_default).circleCrop()
                .into(binding.ivMemberAvatar);
        List deviceList = member.getDeviceList();
        boolean hasRing = FamilyMemberWithDevicesBeanKt.hasHealthDevice(deviceList, 0, "戒指");
        boolean hasElderlyWatch = FamilyMemberWithDevicesBeanKt.hasHealthDevice(deviceList, 2, "养老");
        boolean hasBloodPressureWatch = FamilyMemberWithDevicesBeanKt.hasHealthDevice(deviceList, 1, "血压");
        binding.btnSmartRing.setVisibility(hasRing ? View.VISIBLE : View.GONE);
        binding.btnBloodPressureWatch.setVisibility(hasBloodPressureWatch ? View.VISIBLE : View.GONE);
        binding.btnElderlyWatch.setVisibility(hasElderlyWatch ? View.VISIBLE : View.GONE);
        // The no-device text and the button row are opposites. With at least one device, the
        // buttons show and the text hides. With none, for example an empty device list that gives
        // three false flags, only the text shows.
        binding.tvNoDevice.setVisibility((hasRing || hasBloodPressureWatch || hasElderlyWatch) ? View.GONE : View.VISIBLE);
        binding.layoutDeviceButtons.setVisibility((hasRing || hasBloodPressureWatch || hasElderlyWatch) ? View.VISIBLE : View.GONE);
        FamilyHealthMemberAdapter localAdapter = vh.adapter;
        // All three buttons get listeners, including hidden ones. Modes 0, 1 and 2 map to
        // SMART_RING, BLOOD_PRESSURE_WATCH and ELDERLY_WATCH. New listeners replace the old ones
        // on every bind, so recycled rows report their current member.
        binding.btnSmartRing.setOnClickListener(new FamilyMemberClickListener(localAdapter, member, 0));
        binding.btnBloodPressureWatch.setOnClickListener(new FamilyMemberClickListener(localAdapter, member, 1));
        binding.btnElderlyWatch.setOnClickListener(new FamilyMemberClickListener(localAdapter, member, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        ItemFamilyHealthMemberBinding binding = ItemFamilyHealthMemberBinding.inflate(from, parent, false);
        return new FamilyHealthMemberViewHolder(this, binding);
    }
}
