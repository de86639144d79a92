/*
 * Connects PublicFillActivity to its layout. The constructor finds the four annotated fields in a
 * root view and attaches debouncing click listeners to tv_right and iv_back, both forwarding to
 * the activity's onClick. unbind clears those fields and listeners and can run only once.
 */
package com.pelledor.smartbox.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.smartbox.R;
import com.xw.repo.xedittext.XEditText;

public class PublicFillActivity_ViewBinding implements Unbinder {
    /**
     * A null value marks that unbind has already run.
     */
    private PublicFillActivity target;

    /**
     * Clicked views are kept here so unbind can detach their listeners.
     */
    private View view7f09032a;
    private View view7f090140;

    public PublicFillActivity_ViewBinding(PublicFillActivity target) {
        // Uses the window's decor view as the root, so it must run after the activity's content
        // view is set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public PublicFillActivity_ViewBinding(final PublicFillActivity target, View source) {
        this.target = target;

        target.edit_device_num = Utils.findRequiredViewAsType(source, R.id.edit_device_num, "field 'edit_device_num'", XEditText.class);
        // tv_right is looked up once and used both as a field and as a click source; castView
        // checks that it is a TextView.
        View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        view7f09032a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.Rl_base_bg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'Rl_base_bg'", RelativeLayout.class);
        // iv_back is only a click source and is never stored on the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f090140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PublicFillActivity target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_device_num = null;
        target.tv_right = null;
        target.tv_title = null;
        target.Rl_base_bg = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        view7f09032a.setOnClickListener(null);
        view7f09032a = null;
        view7f090140.setOnClickListener(null);
        view7f090140 = null;
    }
}
