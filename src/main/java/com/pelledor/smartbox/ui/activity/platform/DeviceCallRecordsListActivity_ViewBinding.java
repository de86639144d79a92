/*
 * Binds the activity's view fields by id from a root view, and clears them again in unbind. Each
 * lookup is required, so a layout without one of these ids fails here instead of leaving a null
 * field.
 */
package com.pelledor.smartbox.ui.activity.platform;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.ui.wigth.SlideRecyclerView;

public class DeviceCallRecordsListActivity_ViewBinding implements Unbinder {
    private DeviceCallRecordsListActivity target;

    @UiThread
    public DeviceCallRecordsListActivity_ViewBinding(DeviceCallRecordsListActivity target) {
        // The window's decor view is used as the root, so this constructor only works after the
        // activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceCallRecordsListActivity_ViewBinding(DeviceCallRecordsListActivity target, View source) {
        this.target = target;

        // iv_back gets no binding here; the activity attaches its back listener itself with
        // findViewById.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.Rl_base_bg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'Rl_base_bg'", RelativeLayout.class);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_call_records_list, "field 'recyclerView'", SlideRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DeviceCallRecordsListActivity target = this.target;
        // Unbinding works only once; the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_right = null;
        target.Rl_base_bg = null;
        target.recyclerView = null;
        target.mRefreshLayout = null;

    }
}
