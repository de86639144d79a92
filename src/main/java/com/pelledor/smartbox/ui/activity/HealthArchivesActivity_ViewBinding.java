/*
 * Connects a HealthArchivesActivity to views found under a root view. It assigns the title,
 * background and archives list fields, and routes taps on the back icon through a debouncing
 * listener to onViewClicked. unbind reverses this by clearing the fields and the listener, and it
 * may run only once per binding.
 */
package com.pelledor.smartbox.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.smartbox.R;

public class HealthArchivesActivity_ViewBinding implements Unbinder {
  private HealthArchivesActivity target;

  /**
   * Kept so unbind can detach the click listener, because the back icon has no field on the
   * activity.
   */
  private View ivBackView;

  public HealthArchivesActivity_ViewBinding(HealthArchivesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthArchivesActivity_ViewBinding(final HealthArchivesActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.RlBaseBg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'RlBaseBg'", RelativeLayout.class);
    target.rvArchives = Utils.findRequiredViewAsType(source, R.id.rv_archives, "field 'rvArchives'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HealthArchivesActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.RlBaseBg = null;
    target.rvArchives = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
