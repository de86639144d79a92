/*
 * Connects the fragment's annotated view fields and its click handler to the inflated layout, and
 * later disconnects them. The constructor finds each required view in source and writes it
 * directly into the fragment's fields. Button clicks reach onViewClicked through a
 * DebouncingOnClickListener, which ignores rapid repeat clicks. unbind nulls the fragment's view
 * fields and removes the click listener; it may run only once, and a repeat call throws.
 */
package com.pelledor.smartbox.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.pelledor.smartbox.R;

public class LifeSmartBindFragment_ViewBinding implements Unbinder {
    private LifeSmartBindFragment target;

    /**
     * Holds the button so unbind can detach its listener even after the fragment's field is
     * nulled.
     */
    private View view7f0901ab;

    public LifeSmartBindFragment_ViewBinding(final LifeSmartBindFragment target, View source) {
        this.target = target;

        View view;
        target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
        target.tvAccountState = Utils.findRequiredViewAsType(source, R.id.tv_account_state, "field 'tvAccountState'", TextView.class);
        target.tvAccountTip = Utils.findRequiredViewAsType(source, R.id.tv_account_tip, "field 'tvAccountTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mb_binding, "field 'mbBinding' and method 'onViewClicked'");
        target.mbBinding = Utils.castView(view, R.id.mb_binding, "field 'mbBinding'", MaterialButton.class);
        view7f0901ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LifeSmartBindFragment target = this.target;
        // A null target means the bindings were already cleared by an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAccountName = null;
        target.tvAccountState = null;
        target.tvAccountTip = null;
        target.mbBinding = null;

        view7f0901ab.setOnClickListener(null);
        view7f0901ab = null;
    }
}
