/*
 * Binds and releases the view fields of MontiorPurViewSettingActivity through ButterKnife's
 * Unbinder contract. The one-argument constructor searches the activity's window decor view. The
 * two-argument constructor looks up each required view by id, checks its type and assigns it to
 * the matching activity field. unbind clears those fields and may run only once per binding.
 */
package com.pelledor.smartbox.montior;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelledor.smartbox.R;
import com.pelledor.smartbox.widget.SlideRecyclerView;

public class MontiorPurViewSettingActivity_ViewBinding implements Unbinder {
    private MontiorPurViewSettingActivity target;

    public MontiorPurViewSettingActivity_ViewBinding(MontiorPurViewSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MontiorPurViewSettingActivity_ViewBinding(MontiorPurViewSettingActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvMontiorUserList = Utils.findRequiredViewAsType(source, R.id.rv_montior_user_llist, "field 'rvMontiorUserList'", SlideRecyclerView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        MontiorPurViewSettingActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rvMontiorUserList = null;
        target.ivBack = null;
    }
}
