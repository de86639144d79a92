/*
 * Wires DeviceAllListActivity's annotated view fields to the inflated layout and sends clicks on
 * the back and drop-down icons to its onClick. Each lookup fails at once if the layout lacks a
 * required id. unbind releases those references and listeners, and a second call throws.
 */
package com.pelledor.smartbox.ui.activity.platform;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.ui.wigth.SlideRecyclerView;

public class DeviceAllListActivity_ViewBinding implements Unbinder {
    private DeviceAllListActivity target;

    private View ivBackView;
    private View dropDownView;

    public DeviceAllListActivity_ViewBinding(DeviceAllListActivity target) {
        // Without an explicit root, views are searched from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceAllListActivity_ViewBinding(final DeviceAllListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", AppCompatImageView.class);
        ivBackView = view;
        // Both clickable views share one debouncing listener type, so rapid repeat taps reach
        // target.onClick only once, and onClick then tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }

        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'recyclerView'", SlideRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.home_drop_down, "field 'home_drop_down' and method 'onClick'");
        target.home_drop_down = Utils.castView(view, R.id.home_drop_down, "field 'home_drop_down'", AppCompatImageView.class);
        dropDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }

        });
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.Rl_popup, "field 'mRelativeLayout'", RelativeLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        DeviceAllListActivity target = this.target;
        // A null target means unbind already ran, so a repeated unbind fails here instead of
        // silently continuing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.recyclerView = null;
        target.mRefreshLayout = null;
        target.home_drop_down = null;
        target.mRelativeLayout = null;
        target.tv_title = null;

        // The views kept for click wiring have their listeners removed so they no longer hold the
        // activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        dropDownView.setOnClickListener(null);
        dropDownView = null;
    }
}
