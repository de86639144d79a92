/*
 * Binds the login activity's view fields by id and routes clicks on the login button and the back
 * icon to the activity's onClick, which switches on the clicked view id. The two clickable views
 * are kept in fields so that unbind can detach their listeners as well as nulling the activity's
 * view fields. unbind may run only once.
 */
package com.pelledor.smartbox.ui.activity.platform;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.smartbox.R;

public class PlatformAccountLoginActivity_ViewBinding implements Unbinder {
    private PlatformAccountLoginActivity target;

    private View ivBackView, butPlatformLoginView;

    @UiThread
    public PlatformAccountLoginActivity_ViewBinding(PlatformAccountLoginActivity target) {
        // The window's decor view is the root, so this constructor only works after the content
        // view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlatformAccountLoginActivity_ViewBinding(final PlatformAccountLoginActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.Rl_base_bg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'Rl_base_bg'", RelativeLayout.class);
        target.etPaltformAccount = Utils.findRequiredViewAsType(source, R.id.et_paltform_account, "field 'etPaltformAccount'", AppCompatEditText.class);
        target.etPlatformPswd = Utils.findRequiredViewAsType(source, R.id.et_paltform_pswd, "field 'etPlatformPswd'", AppCompatEditText.class);

        // The button is looked up untyped first so it can receive a listener, then castView checks
        // that it is a Button before storing it in the activity field.
        View butPlatformLogin = Utils.findRequiredView(source, R.id.btn_paltform_login, "field 'butPlatformLogin' and method 'onClick'");
        target.butPlatformLogin = Utils.castView(butPlatformLogin, R.id.btn_paltform_login, "field 'butPlatformLogin'", Button.class);
        butPlatformLoginView = butPlatformLogin;
        // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables on a
        // later main-thread cycle, so a quick double tap calls onClick once.
        butPlatformLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        // The back icon only gets a listener; the activity has no field for it.
        View ib_back = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = ib_back;
        ib_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PlatformAccountLoginActivity target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_right = null;
        target.Rl_base_bg = null;
        target.etPaltformAccount = null;
        target.etPlatformPswd = null;
        target.butPlatformLogin = null;
        // The anonymous listeners capture target, so clearing them stops the views from keeping
        // the activity reachable after unbinding.
        butPlatformLoginView.setOnClickListener(null);
        butPlatformLoginView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
