/*
 * Binds the feedback screen's views ButterKnife-style. The constructor looks up each required view
 * under the source view and stores it in the activity's fields. It also wires the submit and back
 * views to the activity's onClick through debouncing listeners. unbind reverses this by clearing
 * the fields and both listeners; the two view references are kept only so unbind can detach them.
 */
package com.pelledor.smartbox.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.smartbox.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View bindLoginView;

  private View backView;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.Rl_base_bg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'Rl_base_bg'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", EditText.class);
    target.tv_inputNum = Utils.findRequiredViewAsType(source, R.id.tv_inputNum, "field 'tv_inputNum'", TextView.class);
    View view;
    // The view is looked up once and then cast, because the same view both fills bt_login_bind and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.bt_login_bind, "field 'bt_login_bind' and method 'onClick'");
    target.bt_login_bind = Utils.castView(view, R.id.bt_login_bind, "field 'bt_login_bind'", Button.class);
    bindLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.Rl_base_bg = null;
    target.mRecyclerView = null;
    target.et_feedback = null;
    target.tv_inputNum = null;
    target.bt_login_bind = null;

    bindLoginView.setOnClickListener(null);
    bindLoginView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
