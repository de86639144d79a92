/*
 * Holds the views of one hospital row so that ServiceHospitalAdapter can bind an item without
 * looking them up again. The constructor finds the image and the four text views by id in the
 * inflated row and checks that each one is non-null, so a layout missing any of these ids fails
 * when the holder is created, not when it is bound.
 */
package com.pelledor.smartbox.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;
import kotlin.jvm.internal.Intrinsics;

public final class HospitalViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VIEW_TYPE;
    /**
     * The owning adapter; the row's click lambda reaches the selection listener through it.
     */
    public final ServiceHospitalAdapter adapter;
    public final ImageView hospitalImage;
    public final TextView hospitalName;
    public final TextView levelText;
    public final TextView typeText;
    public final TextView addressText;

    static {
        // Set to zero, which matches the view type RecyclerView uses when getItemViewType is not
        // overridden, as is the case in ServiceHospitalAdapter.
        DEFAULT_VIEW_TYPE = 0;
    }

    public HospitalViewHolder(ServiceHospitalAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        View view1 = view.findViewById(R.id.ivHospital);
        Intrinsics.checkNotNullExpressionValue(view1, "findViewById(...)");
        hospitalImage = (ImageView) view1;
        View view2 = view.findViewById(R.id.tvHospitalName);
        Intrinsics.checkNotNullExpressionValue(view2, "findViewById(...)");
        hospitalName = (TextView) view2;
        View view3 = view.findViewById(R.id.tvLevel);
        Intrinsics.checkNotNullExpressionValue(view3, "findViewById(...)");
        levelText = (TextView) view3;
        View view4 = view.findViewById(R.id.tvType);
        Intrinsics.checkNotNullExpressionValue(view4, "findViewById(...)");
        typeText = (TextView) view4;
        View view5 = view.findViewById(R.id.tvAddress);
        Intrinsics.checkNotNullExpressionValue(view5, "findViewById(...)");
        addressText = (TextView) view5;
    }
}
