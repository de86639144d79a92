/*
 * Binds DeviceBrandActivity's title, background and both RecyclerView fields to its layout by id,
 * and routes back-button clicks to its onClick. A missing or wrongly typed view makes the
 * constructor throw. unbind clears the fields and the listener and may be called once.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.smartbox.R;

public class DeviceBrandActivity_ViewBinding implements Unbinder {
    private DeviceBrandActivity target;

    /**
     * Kept so unbind can remove the listener from the back button.
     */
    private View viewIvBack;

    public DeviceBrandActivity_ViewBinding(DeviceBrandActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceBrandActivity_ViewBinding(final DeviceBrandActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.RlBaseBg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'RlBaseBg'", RelativeLayout.class);
        target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
        target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Clicks enter through onClick, so the ClickFilter-annotated method sees every
                // debounced back tap before finish runs.
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceBrandActivity target = this.target;
        // The target is nulled after the first unbind, so calling it again throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.RlBaseBg = null;
        target.rvBrand = null;
        target.rvDevice = null;

        // Removing the listener drops the button's reference to the activity through the anonymous
        // listener.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
