/*
 * Connects SmartHomeActivity's view fields and click handler to views found under a root view. The
 * title, background and right-hand text are looked up by id, as are the four RecyclerViews, the
 * SmartRefreshLayout and five LinearLayouts, and each is assigned to its field. Lookups go through
 * Utils.findRequiredViewAsType, so a missing id or a wrong view type fails while binding. The
 * right-hand text and the back icon pass clicks to the activity's onClick through
 * DebouncingOnClickListener. unbind clears every assigned field, detaches both listeners and
 * releases the target, after which the binding cannot be used again.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelledor.smartbox.R;

public class SmartHomeActivity_ViewBinding implements Unbinder {
  private SmartHomeActivity target;

  private View view7f09032a;

  private View view7f090140;

  public SmartHomeActivity_ViewBinding(SmartHomeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SmartHomeActivity_ViewBinding(final SmartHomeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.RlBaseBg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'RlBaseBg'", RelativeLayout.class);
    // tv_right is both a field and a click source, so it is found once as a View, stored for
    // unbinding and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f09032a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'rvRoom'", RecyclerView.class);
    target.rvWhale = Utils.findRequiredViewAsType(source, R.id.rv_tiny_whale, "field 'rvWhale'", RecyclerView.class);
    target.rvLifeSmart = Utils.findRequiredViewAsType(source, R.id.rv_life_smart, "field 'rvLifeSmart'", RecyclerView.class);
    target.rvNewSmart = Utils.findRequiredViewAsType(source, R.id.rv_new_smart, "field 'rvNewSmart'", RecyclerView.class);
    // The refresh layout and the device section containers are looked up the same way as the
    // lists.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty_device, "field 'llEmpty'", LinearLayout.class);
    target.llJdDevice = Utils.findRequiredViewAsType(source, R.id.ll_jd_device, "field 'llJdDevice'", LinearLayout.class);
    target.llLsDevice = Utils.findRequiredViewAsType(source, R.id.ll_ls_device, "field 'llLsDevice'", LinearLayout.class);
    target.llXsDevice = Utils.findRequiredViewAsType(source, R.id.ll_xs_device, "field 'llXsDevice'", LinearLayout.class);
    target.llDevice = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'llDevice'", LinearLayout.class);
    // iv_back is bound only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SmartHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call throws instead of running again.
    this.target = null;

    target.tvTitle = null;
    target.RlBaseBg = null;
    target.tvRight = null;
    target.rvRoom = null;
    target.rvWhale = null;
    target.rvLifeSmart = null;
    target.rvNewSmart = null;
    target.mRefreshLayout = null;
    target.llEmpty = null;
    target.llJdDevice = null;
    target.llLsDevice = null;
    target.llXsDevice = null;
    target.llDevice = null;

    // Removing the listeners drops their references to the activity along with the cleared fields.
    view7f09032a.setOnClickListener(null);
    view7f09032a = null;
    view7f090140.setOnClickListener(null);
    view7f090140 = null;
  }
}
