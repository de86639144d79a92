/*
 * Looks up AccountBindActivity's view fields by id in a source view and attaches its back-button
 * click handler; unbind later clears both. The one-argument constructor uses the window's decor
 * view as the source. Clicks go through DebouncingOnClickListener, which drops rapid repeated
 * clicks before calling onViewClicked.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.smartbox.R;

public class AccountBindActivity_ViewBinding implements Unbinder {
  private AccountBindActivity target;

  /**
   * Keeps the iv_back view so unbind can remove its listener.
   */
  private View view2131296576;

  public AccountBindActivity_ViewBinding(AccountBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountBindActivity_ViewBinding(final AccountBindActivity target, View source) {
    this.target = target;

    View view;
    target.RlBaseBg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'RlBaseBg'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // findRequiredView throws if no iv_back view exists in the source.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AccountBindActivity target = this.target;
    // A second call to unbind fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RlBaseBg = null;
    target.tvTitle = null;
    target.flContent = null;

    view2131296576.setOnClickListener(null);
    view2131296576 = null;
  }
}
