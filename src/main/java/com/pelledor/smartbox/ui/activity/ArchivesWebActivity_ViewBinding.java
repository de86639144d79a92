/*
 * Connects ArchivesWebActivity's title, background, WebView and share-icon fields to views found
 * by id. Clicks on both the share icon and the back view go to onViewClicked, which gets the
 * clicked view so the activity can switch on its id. unbind clears target first, nulls the four
 * fields and detaches both listeners, so a second call throws IllegalStateException.
 */
package com.pelledor.smartbox.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.smartbox.R;

public class ArchivesWebActivity_ViewBinding implements Unbinder {
    private ArchivesWebActivity target;

    private View view2131296598;
    private View view2131296576;

    public ArchivesWebActivity_ViewBinding(ArchivesWebActivity target) {
        // Searches the decor view, so the activity's layout must be set before this constructor
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public ArchivesWebActivity_ViewBinding(final ArchivesWebActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.RlBaseBg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'RlBaseBg'", RelativeLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_archives, "field 'mWebView'", WebView.class);
        // The share icon is looked up once and used both as the ivRight field, after castView's
        // type check, and as a click source.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        // The two stored views let unbind detach each listener from the view it was set on.
        view2131296598 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ArchivesWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.RlBaseBg = null;
        target.mWebView = null;
        target.ivRight = null;

        view2131296598.setOnClickListener(null);
        view2131296598 = null;
        view2131296576.setOnClickListener(null);
        view2131296576 = null;
    }
}
