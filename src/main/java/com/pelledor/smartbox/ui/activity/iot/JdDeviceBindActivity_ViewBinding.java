/*
 * Connects the activity's ButterKnife-annotated fields to the views with matching ids under a root
 * view and sends clicks on the next and back buttons to its onClick through debouncing listeners.
 * The one-argument constructor uses the window's decor view as that root. unbind() nulls the
 * fields and removes both listeners, and it can succeed only once.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.pelledor.smartbox.R;

public class JdDeviceBindActivity_ViewBinding implements Unbinder {
  private JdDeviceBindActivity target;

  /**
   * Kept so that unbind() can remove the click listeners from these views.
   */
  private View mbNextView;
  private View ivBackView;

  public JdDeviceBindActivity_ViewBinding(JdDeviceBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JdDeviceBindActivity_ViewBinding(final JdDeviceBindActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.RlBaseBg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'RlBaseBg'", RelativeLayout.class);
    target.tetName = Utils.findRequiredViewAsType(source, R.id.tet_name, "field 'tetName'", TextInputEditText.class);
    target.tetPwd = Utils.findRequiredViewAsType(source, R.id.tet_pwd, "field 'tetPwd'", TextInputEditText.class);
    // The next button is looked up once and serves both as the mbNext field and as a click source.
    view = Utils.findRequiredView(source, R.id.mb_next, "field 'mbNext' and method 'onClick'");
    target.mbNext = Utils.castView(view, R.id.mb_next, "field 'mbNext'", MaterialButton.class);
    mbNextView = view;
    // DebouncingOnClickListener ignores a click that arrives straight after another, before
    // calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field; it is looked up only to receive a click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JdDeviceBindActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.RlBaseBg = null;
    target.tetName = null;
    target.tetPwd = null;
    target.mbNext = null;

    mbNextView.setOnClickListener(null);
    mbNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
