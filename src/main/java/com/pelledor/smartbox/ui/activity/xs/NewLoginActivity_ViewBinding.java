/*
 * Connects NewLoginActivity to its layout with Butter Knife. The constructor looks up the title,
 * background and three input views and writes them into the activity's fields, then attaches a
 * debouncing click listener to the cancel, login and back views, each forwarding to onViewClicked.
 * unbind reverses both steps and may be called only once.
 */
package com.pelledor.smartbox.ui.activity.xs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.pelledor.smartbox.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it so that a second unbind can be detected.
   */
  private NewLoginActivity target;

  private View view7f0901ac;

  private View view7f0901b3;

  private View view7f090140;

  /**
   * The window's decor view serves as the root for every id lookup.
   */
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent or, for typed lookups, the view has another
   * class, so a layout that drops a bound view fails at bind time rather than later.
   */
  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.Rl_base_bg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'Rl_base_bg'", RelativeLayout.class);
    target.tetPhone = Utils.findRequiredViewAsType(source, R.id.tet_phone, "field 'tetPhone'", TextInputEditText.class);
    target.tetPwd = Utils.findRequiredViewAsType(source, R.id.tet_pwd, "field 'tetPwd'", TextInputEditText.class);
    target.tetChanel = Utils.findRequiredViewAsType(source, R.id.tet_chanel, "field 'tetChanel'", TextInputEditText.class);
    view7f0901ac = Utils.findRequiredView(source, R.id.mb_cancel, "method 'onViewClicked'");
    // The debouncing listener filters out rapid repeat taps before they reach onViewClicked.
    view7f0901ac.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f0901b3 = Utils.findRequiredView(source, R.id.mb_login, "method 'onViewClicked'");
    view7f0901b3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f090140 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090140.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so its views can still be
    // nulled below.
    NewLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.Rl_base_bg = null;
    target.tetPhone = null;
    target.tetPwd = null;
    target.tetChanel = null;

    // Detaching the listeners drops their references to the activity; the views were kept in
    // fields for this step.
    view7f0901ac.setOnClickListener(null);
    view7f0901ac = null;
    view7f0901b3.setOnClickListener(null);
    view7f0901b3 = null;
    view7f090140.setOnClickListener(null);
    view7f090140 = null;
  }
}
