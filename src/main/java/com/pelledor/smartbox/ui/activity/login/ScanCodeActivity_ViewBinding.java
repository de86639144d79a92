/*
 * Connects ScanCodeActivity's fields and its onClick handler to views found under a root view. The
 * constructor looks up each view by id, assigns the fields, and gives the cancel and bind views
 * debouncing listeners that forward to target.onClick. Those two views are kept so unbind can
 * detach their listeners. unbind may run only once, since a second call finds target null and
 * throws.
 */
package com.pelledor.smartbox.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.smartbox.R;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  private View view7f0902f9;

  private View view7f090079;

  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
    this.target = target;

    View view;
    // The cancel view is both a field and a click source, so it is found once, cast to Button, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel_scan_code, "field 'tv_cancel_scan_code' and method 'onClick'");
    target.tv_cancel_scan_code = Utils.castView(view, R.id.tv_cancel_scan_code, "field 'tv_cancel_scan_code'", Button.class);
    view7f0902f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", AppCompatImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The bind button has a click binding but no field, so only its listener and the stored
    // reference are set.
    view = Utils.findRequiredView(source, R.id.bt_login_screen_bind, "method 'onClick'");
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancel_scan_code = null;
    target.iv_back = null;
    target.tv_title = null;

    // Removing the listeners drops the references these views hold back to the activity.
    view7f0902f9.setOnClickListener(null);
    view7f0902f9 = null;
    view7f090079.setOnClickListener(null);
    view7f090079 = null;
  }
}
