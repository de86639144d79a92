/*
 * Sets SplashActivity's root layout from calls given source and R.id.layout_root. unbind leaves
 * the field set and keeps no reference to the activity.
 */
package com.calronix.achilles.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.pelledor.smartbox.R;

import e.b.c;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    target.mLayoutRoot = c.a(c.b(source, R.id.layout_root, "field 'mLayoutRoot'"), R.id.layout_root, "field 'mLayoutRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
