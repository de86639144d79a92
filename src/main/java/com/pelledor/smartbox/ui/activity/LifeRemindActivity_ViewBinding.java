/*
 * Binds a LifeRemindActivity to views found under a root view. It assigns the title, right button,
 * background, list and refresh layout fields, and sends taps on the right button and the back icon
 * through debouncing listeners to the activity's onClick. unbind reverses each step and may run
 * only once per binding.
 */
package com.pelledor.smartbox.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.ui.wigth.SlideRecyclerView;

public class LifeRemindActivity_ViewBinding implements Unbinder {
  private LifeRemindActivity target;

  private View tvRightView;

  private View ivBackView;

  public LifeRemindActivity_ViewBinding(LifeRemindActivity target) {
    // With only the activity given, lookups search the window's decor view, which holds the whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public LifeRemindActivity_ViewBinding(final LifeRemindActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_right is both a field and a click target, so it is found once, cast for the field, and
    // kept in tvRightView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick still passes through the activity's click filter aspect before onClickBody runs.
        target.onClick(v);
      }
    });
    target.Rl_base_bg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'Rl_base_bg'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_life_remind, "field 'recyclerView'", SlideRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LifeRemindActivity target = this.target;
    // A second unbind finds target null and fails rather than touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.Rl_base_bg = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
