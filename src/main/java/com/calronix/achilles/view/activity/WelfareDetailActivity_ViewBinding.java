/*
 * Sets WelfareDetailActivity's title text view, root layout and state view from calls given
 * source, each field's id, a description and the expected class. unbind clears none of them. The
 * activity later attaches its WebView to mLayoutRoot and writes the item title into mTvTitle.
 */
package com.calronix.achilles.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.nukc.stateview.StateView;
import com.pelledor.smartbox.R;

import e.b.c;

public class WelfareDetailActivity_ViewBinding implements Unbinder {
  public WelfareDetailActivity_ViewBinding(WelfareDetailActivity target, View source) {
    target.mTvTitle = c.a(c.b(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLayoutRoot = c.a(c.b(source, R.id.layout_root, "field 'mLayoutRoot'"), R.id.layout_root, "field 'mLayoutRoot'", LinearLayout.class);
    target.mStateView = c.a(c.b(source, R.id.state_view, "field 'mStateView'"), R.id.state_view, "field 'mStateView'", StateView.class);
  }

  @Override
  public void unbind() {
  }
}
