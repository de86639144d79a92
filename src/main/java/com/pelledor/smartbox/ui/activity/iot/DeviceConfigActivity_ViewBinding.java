/*
 * Looks up the views of DeviceConfigActivity in a given root view and stores them in the
 * activity's fields. It routes clicks on the add-device button to the activity's onClick. unbind
 * reverses this by clearing the fields and the listener, and it may run only once per binding.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.ui.wigth.progress.DonutProgress;

public class DeviceConfigActivity_ViewBinding implements Unbinder {
  private DeviceConfigActivity target;

  private View viewMbAddDevice;

  public DeviceConfigActivity_ViewBinding(DeviceConfigActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceConfigActivity_ViewBinding(final DeviceConfigActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type, so the
    // layout and these fields must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.RlBaseBg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'RlBaseBg'", RelativeLayout.class);
    target.dpProgress = Utils.findRequiredViewAsType(source, R.id.dp_progress, "field 'dpProgress'", DonutProgress.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.mb_add_device, "field 'mbAddDevice' and method 'onClick'");
    target.mbAddDevice = Utils.castView(view, R.id.mb_add_device, "field 'mbAddDevice'", MaterialButton.class);
    // Kept so unbind can detach the click listener from the same view.
    viewMbAddDevice = view;
    // The debouncing listener drops a click that arrives while a previous click is still pending,
    // so onClick is not run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceConfigActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.RlBaseBg = null;
    target.dpProgress = null;
    target.tvTip = null;
    target.ivState = null;
    target.ivBack = null;
    target.mbAddDevice = null;

    viewMbAddDevice.setOnClickListener(null);
    viewMbAddDevice = null;
  }
}
