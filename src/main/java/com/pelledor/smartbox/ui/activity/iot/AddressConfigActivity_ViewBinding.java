/*
 * Binds AddressConfigActivity's view fields and click handlers with Butter Knife. The constructor
 * looks up each view by id in the source view, stores it in the activity's fields, and gives the
 * error, back and confirm buttons debouncing click listeners that all forward to the activity's
 * onClick. unbind reverses this by nulling the fields and removing the listeners.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.pelledor.smartbox.R;

public class AddressConfigActivity_ViewBinding implements Unbinder {
  private AddressConfigActivity target;

  private View mbErrorView;

  private View ivBackView;

  private View mbConfirmView;

  public AddressConfigActivity_ViewBinding(AddressConfigActivity target) {
    // The single-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AddressConfigActivity_ViewBinding(AddressConfigActivity target, View source) {
    this.target = target;

    // The findRequired helpers throw if a view is missing or has the wrong type, so the layout
    // must contain every bound id.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.Rl_base_bg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'Rl_base_bg'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mb_error, "field 'mbError' and method 'onClick'");
    target.mbError = Utils.castView(view, R.id.mb_error, "field 'mbError'", MaterialButton.class);
    mbErrorView = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLoadFaild = Utils.findRequiredViewAsType(source, R.id.ll_load_faild, "field 'llLoadFaild'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flWebView = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'flWebView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.mb_confirm, "field 'mbConfirm' and method 'onClick'");
    target.mbConfirm = Utils.castView(view, R.id.mb_confirm, "field 'mbConfirm'", MaterialButton.class);
    mbConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressConfigActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.tvTitle = null;
    target.Rl_base_bg = null;
    target.mbError = null;
    target.llLoadFaild = null;
    target.ivBack = null;
    target.flWebView = null;
    target.mbConfirm = null;

    // Listeners are removed through the views kept here, since the activity's fields were nulled
    // above.
    mbErrorView.setOnClickListener(null);
    mbErrorView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    mbConfirmView.setOnClickListener(null);
    mbConfirmView = null;
  }
}
