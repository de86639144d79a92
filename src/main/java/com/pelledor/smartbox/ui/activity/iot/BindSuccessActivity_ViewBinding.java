/*
 * Connects BindSuccessActivity's annotated view fields and its finish-button handler to the views
 * of its layout, and undoes that in unbind. The constructor looks up each view by id and wraps the
 * button click in a debouncing listener. unbind nulls the fields and detaches the listener, and
 * can run only once per binding.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.smartbox.R;

public class BindSuccessActivity_ViewBinding implements Unbinder {
    private BindSuccessActivity target;

    /**
     * Kept so unbind can detach the listener from the same view it was set on.
     */
    private View viewMbFinish;

    public BindSuccessActivity_ViewBinding(BindSuccessActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BindSuccessActivity_ViewBinding(final BindSuccessActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view is not of the given class; the quoted text names
        // the field in that error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.RlBaseBg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'RlBaseBg'", RelativeLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mb_finish, "method 'onClick'");
        viewMbFinish = view;
        // The debouncing listener drops a click that follows another too closely, so a double tap
        // does not start RoomListActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BindSuccessActivity target = this.target;
        // The target is cleared below, so a second unbind lands here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.RlBaseBg = null;
        target.ivIcon = null;
        target.tvName = null;
        target.tvAddress = null;

        // Detaching the listener drops the view's reference to the activity through the anonymous
        // listener.
        viewMbFinish.setOnClickListener(null);
        viewMbFinish = null;
    }
}
