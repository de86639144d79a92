/*
 * Connects a DeviceDetailActivity to the views found under a root view. It assigns eight widget
 * fields on the activity and sends clicks on four views (scan, binding, back, unbind) to the
 * activity's single onViewClicked(View) handler. The constructor does every lookup and installs
 * every listener, and unbind() reverses both. unbind() can run only once, because it clears target
 * and a second call finds it null.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.pelledor.smartbox.R;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null so a repeated unbind can be detected.
   */
  private DeviceDetailActivity target;

  /**
   * Kept only so unbind() can detach the scan button's click listener; the other three View fields
   * serve the same purpose for their views.
   */
  private View mbScanView;

  private View mbBindingView;

  private View ivBackView;

  private View mbUnbindView;

  @UiThread
  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.RlBaseBg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'RlBaseBg'", RelativeLayout.class);
    target.llJd = Utils.findRequiredViewAsType(source, R.id.ll_jd, "field 'llJd'", LinearLayout.class);
    target.llLs = Utils.findRequiredViewAsType(source, R.id.ll_ls, "field 'llLs'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // mb_scan is both an activity field and a click source, so the view is found once and then
    // cast instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.mb_scan, "field 'mbScan' and method 'onViewClicked'");
    target.mbScan = Utils.castView(view, R.id.mb_scan, "field 'mbScan'", MaterialButton.class);
    mbScanView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    target.nsvDevice = Utils.findRequiredViewAsType(source, R.id.nsv_device, "field 'nsvDevice'", NestedScrollView.class);
    // mb_binding is only a click source, so no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.mb_binding, "method 'onViewClicked'");
    mbBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mb_unbind, "method 'onViewClicked'");
    mbUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.RlBaseBg = null;
    target.llJd = null;
    target.llLs = null;
    target.llContent = null;
    target.mbScan = null;
    target.rvDevice = null;
    target.nsvDevice = null;

    // Each listener is cleared before its reference is dropped, so the views no longer hold the
    // anonymous listeners, which capture the activity.
    mbScanView.setOnClickListener(null);
    mbScanView = null;
    mbBindingView.setOnClickListener(null);
    mbBindingView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    mbUnbindView.setOnClickListener(null);
    mbUnbindView = null;
  }
}
