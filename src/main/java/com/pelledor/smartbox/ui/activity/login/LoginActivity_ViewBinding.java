/*
 * Looks up LoginActivity's views by id, assigns them to its fields, and routes clicks on the four
 * clickable views to the target's onClick. The single-argument constructor uses the window's decor
 * view as the search root, so it has to run after the layout is set. The clickable views are kept
 * in fields so that unbind can remove their listeners after clearing the target's references.
 */
package com.pelledor.smartbox.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.smartbox.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These four fields hold the clickable views so that unbind can detach their listeners.
   */
  private View view7f090077;

  private View view7f090076;

  private View view7f090318;

  private View view7f090319;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType require each id to be present in source, and
   * castView requires the expected widget type.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_login_code, "field 'bt_login_code' and method 'onClick'");
    target.bt_login_code = Utils.castView(view, R.id.bt_login_code, "field 'bt_login_code'", Button.class);
    view7f090077 = view;
    // Every bound click goes through DebouncingOnClickListener before it reaches the same
    // target.onClick, which then tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_bind, "field 'bt_login_bind' and method 'onClick'");
    target.bt_login_bind = Utils.castView(view, R.id.bt_login_bind, "field 'bt_login_bind'", Button.class);
    view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_login_num = Utils.findRequiredViewAsType(source, R.id.et_login_num, "field 'et_login_num'", EditText.class);
    target.et_login_code = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'et_login_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_read, "field 'tv_login_read' and method 'onClick'");
    target.tv_login_read = Utils.castView(view, R.id.tv_login_read, "field 'tv_login_read'", TextView.class);
    view7f090318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_read2, "field 'tvLoginRead2' and method 'onClick'");
    target.tvLoginRead2 = Utils.castView(view, R.id.tv_login_read2, "field 'tvLoginRead2'", TextView.class);
    view7f090319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cb_login = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'cb_login'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_login_code = null;
    target.bt_login_bind = null;
    target.et_login_num = null;
    target.et_login_code = null;
    target.tv_login_read = null;
    target.tvLoginRead2 = null;
    target.cb_login = null;

    // Detaching the listeners stops clicks from reaching the activity once its fields are null.
    view7f090077.setOnClickListener(null);
    view7f090077 = null;
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
    view7f090318.setOnClickListener(null);
    view7f090318 = null;
    view7f090319.setOnClickListener(null);
    view7f090319 = null;
  }
}
