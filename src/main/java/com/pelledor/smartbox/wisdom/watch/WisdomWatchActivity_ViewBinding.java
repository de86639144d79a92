/*
 * Wires WisdomWatchActivity's annotated fields and click handler to views found under a source
 * view, and clears them again in unbind. The one-argument constructor uses the activity window's
 * decor view as that source. Each required lookup carries a text naming the field and method it
 * serves, for use when the view is absent or of the wrong type. The back arrow and right-hand text
 * both get debouncing listeners that forward to the activity's single onClick, which tells them
 * apart by view id.
 */
package com.pelledor.smartbox.wisdom.watch;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelledor.smartbox.R;

public class WisdomWatchActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private WisdomWatchActivity target;

    /**
     * Views that hold click listeners, kept so unbind can detach them.
     */
    private View ivBackClick;
    private View tvRightClick;

    public WisdomWatchActivity_ViewBinding(WisdomWatchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WisdomWatchActivity_ViewBinding(WisdomWatchActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // Looked up untyped first so the same view can be cast into ivBack and also given the
        // click listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClick = view;
        // The clicked view is passed on to onClick, whose id switch picks between finish and the
        // remove dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The remaining fields need no listener, so a typed lookup assigns each one directly.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.flMap = Utils.findRequiredViewAsType(source, R.id.fl_map, "field 'flMap'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.watchDW = Utils.findRequiredViewAsType(source, R.id.watch_dw, "field 'watchDW'", TextView.class);
        target.watchDwTime = Utils.findRequiredViewAsType(source, R.id.watch_dw_time, "field 'watchDwTime'", TextView.class);
        target.watchJB = Utils.findRequiredViewAsType(source, R.id.watch_jb, "field 'watchJB'", TextView.class);
        target.watchJbTime = Utils.findRequiredViewAsType(source, R.id.watch_jb_time, "field 'watchJbTime'", TextView.class);
        target.watchXy = Utils.findRequiredViewAsType(source, R.id.watch_xy, "field 'watchXy'", TextView.class);
        target.watchXYTime = Utils.findRequiredViewAsType(source, R.id.watch_xy_time, "field 'watchXYTime'", TextView.class);
        target.watchXYang = Utils.findRequiredViewAsType(source, R.id.watch_xyang, "field 'watchXYang'", TextView.class);
        target.watchXYangTime = Utils.findRequiredViewAsType(source, R.id.watch_xyang_time, "field 'watchXYangTime'", TextView.class);
        target.watchXl = Utils.findRequiredViewAsType(source, R.id.watch_xl, "field 'watchXl'", TextView.class);
        target.watchXLTime = Utils.findRequiredViewAsType(source, R.id.watch_xl_time, "field 'watchXLTime'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.watchTw = Utils.findRequiredViewAsType(source, R.id.watch_tw, "field 'watchTw'", TextView.class);
        target.watchTwTime = Utils.findRequiredViewAsType(source, R.id.watch_tw_time, "field 'watchTwTime'", TextView.class);
        target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", TextView.class);
        target.tvImeiView = Utils.findRequiredViewAsType(source, R.id.tv_imei, "field 'tvImeiView'", TextView.class);
    }

    @Override
    public void unbind() {
        WisdomWatchActivity target = this.target;
        // Because target is cleared right after this check, a second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is reset to null here, so a field added there must
        // also be cleared here.
        target.tvTitle = null;
        target.ivBack = null;
        target.mapView = null;
        target.flMap = null;
        target.tvRight = null;
        target.watchDW = null;
        target.watchDwTime = null;
        target.watchJB = null;
        target.watchJbTime = null;
        target.watchXy = null;
        target.watchXYTime = null;
        target.watchXYang = null;
        target.watchXYangTime = null;
        target.watchXl = null;
        target.watchXLTime = null;
        target.mRefreshLayout = null;
        target.watchTw = null;
        target.watchTwTime = null;
        target.user = null;
        target.tvImeiView = null;

        // The listeners capture the activity through the constructor's target parameter, so
        // detaching them removes that reference from the views.
        ivBackClick.setOnClickListener(null);
        ivBackClick = null;
        tvRightClick.setOnClickListener(null);
        tvRightClick = null;
    }
}
