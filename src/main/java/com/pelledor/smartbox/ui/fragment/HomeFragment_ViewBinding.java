/*
 * Binds HomeFragment's views from the given root. Five views are written straight into fragment
 * fields, three more are both written into fields and given click listeners, and six are click
 * targets only. Every listener is a debouncing one that forwards the tapped view to
 * target.onClick, so that method must tell the nine sources apart by id. The nine clickable views
 * are kept in this object's own fields, which unbind uses to detach the listeners after clearing
 * the eight fragment fields.
 */
package com.pelledor.smartbox.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelledor.smartbox.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private HomeFragment target;

  private View view7f09031c;

  private View view7f090141;

  private View view7f09033f;

  private View view7f09030f;

  private View view7f090317;

  private View view7f0902eb;

  private View view7f0902dd;

  private View view7f09031b;

  private View view7f0902ed;

  /**
   * All lookups start from source, so it must be the inflated root that contains every id below.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Typed lookups throw if an id is missing or the found view is of another class, so layout
    // mismatches surface when the fragment binds.
    target.rv_fragment_home_health = Utils.findRequiredViewAsType(source, R.id.rv_fragment_home_health, "field 'rv_fragment_home_health'", RecyclerView.class);
    target.rv_fragment_home_life_service = Utils.findRequiredViewAsType(source, R.id.rv_fragment_home_life_service, "field 'rv_fragment_home_life_service'", RecyclerView.class);
    target.home_drop_down = Utils.findRequiredViewAsType(source, R.id.home_drop_down, "field 'home_drop_down'", AppCompatImageView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.Rl_popup, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // For a view that is both a field and a click target, the view is found once, kept here for
    // unbind, and cast separately for the fragment field; the description names both uses for the
    // error text.
    view7f09031c = Utils.findRequiredView(source, R.id.tv_my_home, "field 'tv_my_home' and method 'onClick'");
    target.tv_my_home = Utils.castView(view7f09031c, R.id.tv_my_home, "field 'tv_my_home'", TextView.class);
    view7f09031c.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f090141 = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onClick'");
    target.ivBanner = Utils.castView(view7f090141, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    view7f090141.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f09033f = Utils.findRequiredView(source, R.id.tv_wisdom_pension, "field 'visdomPension' and method 'onClick'");
    target.visdomPension = Utils.castView(view7f09033f, R.id.tv_wisdom_pension, "field 'visdomPension'", TextView.class);
    view7f09033f.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click-only: the shared local holds each lookup until it is saved
    // in its field.
    view = Utils.findRequiredView(source, R.id.tv_home_video, "method 'onClick'");
    view7f09030f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_life_remind, "method 'onClick'");
    view7f090317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_list, "method 'onClick'");
    view7f0902eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFunBtn4, "method 'onClick'");
    view7f0902dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_montior_fun, "method 'onClick'");
    view7f09031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alarm_list, "method 'onClick'");
    view7f0902ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The fragment is read into a local before this.target is cleared, so its fields can still be
    // nulled below.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_fragment_home_health = null;
    target.rv_fragment_home_life_service = null;
    target.home_drop_down = null;
    target.mRelativeLayout = null;
    target.mRefreshLayout = null;
    target.tv_my_home = null;
    target.ivBanner = null;
    target.visdomPension = null;

    // Each listener captures the fragment, so detaching them keeps the views from referencing a
    // released fragment.
    view7f09031c.setOnClickListener(null);
    view7f09031c = null;
    view7f090141.setOnClickListener(null);
    view7f090141 = null;
    view7f09033f.setOnClickListener(null);
    view7f09033f = null;
    view7f09030f.setOnClickListener(null);
    view7f09030f = null;
    view7f090317.setOnClickListener(null);
    view7f090317 = null;
    view7f0902eb.setOnClickListener(null);
    view7f0902eb = null;
    view7f0902dd.setOnClickListener(null);
    view7f0902dd = null;
    view7f09031b.setOnClickListener(null);
    view7f09031b = null;
    view7f0902ed.setOnClickListener(null);
    view7f0902ed = null;
  }
}
