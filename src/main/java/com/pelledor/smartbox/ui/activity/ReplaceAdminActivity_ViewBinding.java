/*
 * Binds ReplaceAdminActivity's view fields to the views in its layout by id, and routes the
 * confirm button and the back icon to the activity's onClick through debouncing listeners. The
 * one-argument constructor searches from the window's decor view. unbind clears every bound field
 * and both listeners, and may run only once.
 */
package com.pelledor.smartbox.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelledor.smartbox.R;

public class ReplaceAdminActivity_ViewBinding implements Unbinder {
    private ReplaceAdminActivity target;

    /**
     * Keeps the confirm button so unbind can detach its listener.
     */
    private View view2131296374;

    /**
     * Keeps the back icon for the same reason.
     */
    private View view2131296576;

    public ReplaceAdminActivity_ViewBinding(ReplaceAdminActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReplaceAdminActivity_ViewBinding(final ReplaceAdminActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type; the description string names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_no_replaceable_administrator = Utils.findRequiredViewAsType(source, R.id
                .tv_no_replaceable_administrator, "field 'tv_no_replaceable_administrator'", TextView.class);
        target.Rl_base_bg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'Rl_base_bg'",
                RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rl_replace_admin, "field " +
                "'recyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field " +
                "'mRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_login_bind, "field 'bt_login_bind' and method " +
                "'onClick'");
        target.bt_login_bind = Utils.castView(view, R.id.bt_login_bind, "field 'bt_login_bind'", Button
                .class);
        view2131296374 = view;
        // DebouncingOnClickListener drops clicks that come right after an accepted one, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131296576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReplaceAdminActivity target = this.target;
        // A second unbind finds target already null and throws, so the bindings can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title = null;
        target.tv_no_replaceable_administrator = null;
        target.Rl_base_bg = null;
        target.recyclerView = null;
        target.mRefreshLayout = null;
        target.bt_login_bind = null;

        // Detaching the listeners drops their captured references to the activity.
        view2131296374.setOnClickListener(null);
        view2131296374 = null;
        view2131296576.setOnClickListener(null);
        view2131296576 = null;
    }
}
