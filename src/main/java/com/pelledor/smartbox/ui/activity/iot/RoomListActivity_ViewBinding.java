/*
 * Connects RoomListActivity's view fields and click handler to views found under a root view. The
 * title, right-hand text, background layout and room list are looked up by id, cast to their types
 * and assigned. The right-hand text and the back icon both pass clicks to onViewClicked through
 * DebouncingOnClickListener. These two views are kept in fields so unbind can detach their
 * listeners.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.smartbox.R;

public class RoomListActivity_ViewBinding implements Unbinder {
  private RoomListActivity target;

  private View view7f09032a;

  private View view7f090140;

  public RoomListActivity_ViewBinding(RoomListActivity target) {
    // Uses the window's decor view as the root, so the layout from setView must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public RoomListActivity_ViewBinding(final RoomListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right serves as both a field and a click source, so it is found once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f09032a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.RlBaseBg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'RlBaseBg'", RelativeLayout.class);
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'rvRoom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RoomListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of nulling fields twice.
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.RlBaseBg = null;
    target.rvRoom = null;

    view7f09032a.setOnClickListener(null);
    view7f09032a = null;
    view7f090140.setOnClickListener(null);
    view7f090140 = null;
  }
}
