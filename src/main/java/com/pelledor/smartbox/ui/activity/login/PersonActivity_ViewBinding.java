/*
 * Binds the nine view fields of PersonActivity from a root view and routes clicks on six of them
 * to target.onClick. The constructor finds each view, casts it to the field type and keeps the
 * clickable ones. unbind clears the fields, detaches the listeners and can run only once.
 */
package com.pelledor.smartbox.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.smartbox.R;

public class PersonActivity_ViewBinding implements Unbinder {
    private PersonActivity target;

    /**
     * These six fields keep the clickable views so unbind can detach their listeners after the
     * target fields are cleared.
     */
    private View view7f0902f8;
    private View view7f09032c;
    private View view7f09014d;
    private View view7f0902f0;
    private View view7f090140;
    private View view7f090078;

    @UiThread
    public PersonActivity_ViewBinding(PersonActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set; otherwise
        // each required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonActivity_ViewBinding(final PersonActivity target, View source) {
        this.target = target;

        View view;
        // The description string only appears in the error raised when the view is missing or has
        // the wrong type.
        view = Utils.findRequiredView(source, R.id.tv_cancel_person_login, "field 'tv_cancel_person_login' and method 'onClick'");
        target.tv_cancel_person_login = Utils.castView(view, R.id.tv_cancel_person_login, "field 'tv_cancel_person_login'", TextView.class);
        view7f0902f8 = view;
        // The debouncing listener lets one click through and ignores further clicks until it
        // resets, so a quick double tap on save reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex' and method 'onClick'");
        target.tv_sex = Utils.castView(view, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        view7f09032c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_header, "field 'iv_header' and method 'onClick'");
        target.iv_header = Utils.castView(view, R.id.iv_header, "field 'iv_header'", ImageView.class);
        view7f09014d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that are not clickable are looked up and cast in a single step, with no stored
        // reference.
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onClick'");
        target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        view7f0902f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.Rl_base_bg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'Rl_base_bg'", RelativeLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", AppCompatImageView.class);
        view7f090140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login_main, "field 'bt_login_main' and method 'onClick'");
        target.bt_login_main = Utils.castView(view, R.id.bt_login_main, "field 'bt_login_main'", Button.class);
        view7f090078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonActivity target = this.target;
        // A second call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_cancel_person_login = null;
        target.tv_sex = null;
        target.iv_header = null;
        target.tv_nickname = null;
        target.tv_birthday = null;
        target.Rl_base_bg = null;
        target.tv_title = null;
        target.iv_back = null;
        target.bt_login_main = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // their click handlers.
        view7f0902f8.setOnClickListener(null);
        view7f0902f8 = null;
        view7f09032c.setOnClickListener(null);
        view7f09032c = null;
        view7f09014d.setOnClickListener(null);
        view7f09014d = null;
        view7f0902f0.setOnClickListener(null);
        view7f0902f0 = null;
        view7f090140.setOnClickListener(null);
        view7f090140 = null;
        view7f090078.setOnClickListener(null);
        view7f090078 = null;
    }
}
