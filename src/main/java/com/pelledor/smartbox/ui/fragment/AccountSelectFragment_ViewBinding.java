/*
 * Attaches a debouncing click listener to each of AccountSelectFragment's three choice views, each
 * calling onViewClicked, and keeps the views so unbind can detach them. No view fields are written
 * into the fragment, so unbinding has only listeners to clear.
 */
package com.pelledor.smartbox.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.smartbox.R;

public class AccountSelectFragment_ViewBinding implements Unbinder {
  private AccountSelectFragment target;

  private View view7f090182;

  private View view7f090186;

  private View view7f090193;

  /**
   * The single local view is reused for each lookup and copied into its own field before the next
   * lookup overwrites it.
   */
  public AccountSelectFragment_ViewBinding(final AccountSelectFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_jd, "method 'onViewClicked'");
    view7f090182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ls, "method 'onViewClicked'");
    view7f090186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xs, "method 'onViewClicked'");
    view7f090193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view7f090182.setOnClickListener(null);
    view7f090182 = null;
    view7f090186.setOnClickListener(null);
    view7f090186 = null;
    view7f090193.setOnClickListener(null);
    view7f090193 = null;
  }
}
