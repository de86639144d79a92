/*
 * Binds WisdomPensionActivity's title, add button, back button and device grid into its fields,
 * and routes both button clicks to the activity's onClick. The constructor sets everything up.
 * unbind nulls the fields and removes the listeners, and it may run only once.
 */
package com.pelledor.smartbox.wisdom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.smartbox.R;

public class WisdomPensionActivity_ViewBinding implements Unbinder {
  private WisdomPensionActivity target;

  private View tvRightView;

  private View ivBackView;

  @UiThread
  public WisdomPensionActivity_ViewBinding(WisdomPensionActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WisdomPensionActivity_ViewBinding(final WisdomPensionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if the id is missing; the description string is only used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding to target.onClick, the
    // handler for both buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_back, "field 'ivLeft'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.listWisdomPension = Utils.findRequiredViewAsType(source, R.id.wisdom_pension_list, "field 'listWisdomPension'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WisdomPensionActivity target = this.target;
    // A second unbind throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_right = null;
    target.ivLeft = null;
    target.listWisdomPension = null;

    // Clearing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
