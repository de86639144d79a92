/*
 * Binds the joke RecyclerView, the StateView, the SmartRefreshLayout and the Toolbar from the
 * source view into JokeFragment's fields, each looked up by id and checked against its class.
 * JokeFragment's initView uses all four after this binding. unbind does nothing, so the references
 * stay set.
 */
package com.calronix.achilles.view.fragment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.github.nukc.stateview.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelledor.smartbox.R;

import e.b.c;

public class JokeFragment_ViewBinding implements Unbinder {
  public JokeFragment_ViewBinding(JokeFragment target, View source) {
    target.mRlvRoot = c.a(c.b(source, R.id.rlv_root, "field 'mRlvRoot'"), R.id.rlv_root, "field 'mRlvRoot'", RecyclerView.class);
    target.mStateView = c.a(c.b(source, R.id.state_view, "field 'mStateView'"), R.id.state_view, "field 'mStateView'", StateView.class);
    target.mSrlRoot = c.a(c.b(source, R.id.srl_root, "field 'mSrlRoot'"), R.id.srl_root, "field 'mSrlRoot'", SmartRefreshLayout.class);
    target.mToolbar = c.a(c.b(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
