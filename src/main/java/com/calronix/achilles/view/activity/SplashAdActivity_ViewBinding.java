/*
 * Sets SplashAdActivity's mRootView from calls given source and R.id.layout_root, the same id
 * SplashActivity binds. unbind clears nothing.
 */
package com.calronix.achilles.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.pelledor.smartbox.R;

import e.b.c;

public class SplashAdActivity_ViewBinding implements Unbinder {
  public SplashAdActivity_ViewBinding(SplashAdActivity target, View source) {
    target.mRootView = c.a(c.b(source, R.id.layout_root, "field 'mRootView'"), R.id.layout_root, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
