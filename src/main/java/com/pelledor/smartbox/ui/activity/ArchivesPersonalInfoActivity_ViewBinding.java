/*
 * Connects ArchivesPersonalInfoActivity's eleven view fields to views found by id in a source
 * view, and routes back-view clicks to onViewClicked. The constructor assigns every field and
 * attaches one debouncing click listener. unbind clears target first, then nulls each field and
 * detaches the listener, so a second unbind throws IllegalStateException.
 */
package com.pelledor.smartbox.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.smartbox.R;

public class ArchivesPersonalInfoActivity_ViewBinding implements Unbinder {
    private ArchivesPersonalInfoActivity target;

    private View view2131296576;

    public ArchivesPersonalInfoActivity_ViewBinding(ArchivesPersonalInfoActivity target) {
        // Uses the window's decor view as the search root, which holds these views only after the
        // activity's layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    public ArchivesPersonalInfoActivity_ViewBinding(final ArchivesPersonalInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at bind time if the id is missing or the view is not of the requested
        // type. The quoted text names the field in that failure.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.RlBaseBg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'RlBaseBg'", RelativeLayout.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // Held so unbind detaches the listener from exactly the view it was set on.
        view2131296576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped, since onViewClicked takes no parameter.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ArchivesPersonalInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.RlBaseBg = null;
        target.ivHeader = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvBirthday = null;
        target.tvIdCard = null;
        target.tvHeight = null;
        target.tvWeight = null;
        target.tvJob = null;
        target.tvPhone = null;

        view2131296576.setOnClickListener(null);
        view2131296576 = null;
    }
}
