/*
 * Shows hospitals in a RecyclerView for ServiceHospitalSelectActivity and reports the tapped row
 * to a listener. Rows are inflated with the activity's layout inflater into HospitalViewHolder.
 * Binding loads the cover image and fills four text fields, using a fixed placeholder text for any
 * value that is null or empty. The hospital list starts empty and no method here adds to it, so
 * the item count stays zero until items are added to the list and the adapter is notified.
 */
package com.pelledor.smartbox.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.ElderlyHospitalBean;
import android.text.TextUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ServiceHospitalAdapter extends RecyclerView.Adapter {
    public final ServiceHospitalSelectActivity activity;
    public final Function1<ElderlyHospitalBean, Unit> listener;
    /**
     * A raw list of ElderlyHospitalBean items; binding casts each element, so adding any other
     * type makes binding throw.
     */
    public final ArrayList hospitals;

    public ServiceHospitalAdapter(ServiceHospitalSelectActivity activity, Function1<ElderlyHospitalBean, Unit> listener) {
        super();
        this.activity = activity;
        this.listener = listener;
        hospitals = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return hospitals.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HospitalViewHolder hospitalViewHolder = (HospitalViewHolder) holder;
        Intrinsics.checkNotNullParameter(hospitalViewHolder, "holder");
        ElderlyHospitalBean item = (ElderlyHospitalBean) hospitals.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        ImageView hospitalImage = hospitalViewHolder.hospitalImage;
        // The default picture is shown while loading and also when the load fails; the loaded
        // image is center-cropped into the view.
        Glide.with(hospitalImage)
            .load(item.getCoverUrl())
            .placeholder(R.drawable.default_pic)
            .error(R.drawable.default_pic)
            .centerCrop().into(hospitalImage);
        String name = item.getDisplayName();
        if (TextUtils.isEmpty(name)) {
            name = "医院名称";
        }
        hospitalViewHolder.hospitalName.setText(name);
        String level = item.getDisplayLevel();
        if (TextUtils.isEmpty(level)) {
            level = "三级甲等";
        }
        hospitalViewHolder.levelText.setText(level);
        String type = item.getDisplayType();
        if (TextUtils.isEmpty(type)) {
            type = "综合医院";
        }
        hospitalViewHolder.typeText.setText(type);
        String address = item.getDisplayAddress();
        if (TextUtils.isEmpty(address)) {
            address = "医院地址";
        }
        hospitalViewHolder.addressText.setText(address);
        // The listener is set again on every bind, so a recycled row reports the item it shows now
        // rather than an earlier one.
        hospitalViewHolder.itemView.setOnClickListener(v -> hospitalViewHolder.adapter.listener.invoke(item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so that its layout params apply.
        View view = activity.getLayoutInflater().inflate(R.layout.item_elderly_hospital, parent, false);
        Intrinsics.checkNotNull(view);
        return new HospitalViewHolder(this, view);
    }
}
