/*
 * Binds the title, background, state switch, name and room views of a DeviceSettingActivity from a
 * root view. It sends clicks on back, name, room and delete to the activity's onViewClicked(View),
 * which tells them apart by view id. unbind() clears the five fields and the four listeners, and
 * may run only once because it sets target to null.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.pelledor.smartbox.R;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  private DeviceSettingActivity target;

  /**
   * This field and the three View fields below it are kept only so unbind() can detach each click
   * listener.
   */
  private View ivBackView;

  private View llNameView;

  private View llRoomView;

  private View mbDelView;

  @UiThread
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.RlBaseBg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'RlBaseBg'", RelativeLayout.class);
    target.smState = Utils.findRequiredViewAsType(source, R.id.sm_state, "field 'smState'", SwitchMaterial.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    // All four click sources go to the same handler, which switches on the id, so a view bound
    // here but missing from that switch would do nothing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap cannot open two edit screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onViewClicked'");
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_room, "method 'onViewClicked'");
    llRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mb_del, "method 'onViewClicked'");
    mbDelView = view;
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
    DeviceSettingActivity target = this.target;
    // A second unbind() ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.RlBaseBg = null;
    target.smState = null;
    target.tvName = null;
    target.tvRoom = null;

    // The listeners are detached before the references are dropped, so the views stop holding
    // listeners that capture the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llRoomView.setOnClickListener(null);
    llRoomView = null;
    mbDelView.setOnClickListener(null);
    mbDelView = null;
  }
}
