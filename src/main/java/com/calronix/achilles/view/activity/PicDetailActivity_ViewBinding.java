/*
 * Binds PicDetailActivity's index text, title text and ViewPager by id, checking each type and
 * passing the field name with each lookup. It also wires the back icon so a click finishes the
 * activity. The click goes through the binding's own listener type rather than a method on the
 * activity. unbind leaves every field set.
 */
package com.calronix.achilles.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.pelledor.smartbox.R;

import e.b.b;
import e.b.c;

public class PicDetailActivity_ViewBinding implements Unbinder {
  public PicDetailActivity_ViewBinding(final PicDetailActivity target, View source) {
    target.mTvIndex = c.a(
        c.b(source, R.id.tv_index, "field 'mTvIndex'"), R.id.tv_index, "field 'mTvIndex'", TextView.class);
    target.mTvTitle = c.a(
        c.b(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mViewPage = c.a(
        c.b(source, R.id.view_page, "field 'mViewPage'"), R.id.view_page, "field 'mViewPage'", ViewPager.class);
    c.b(source, R.id.iv_back, "method 'onViewClicked'").setOnClickListener(new b() {
        @Override
        public void a(View v) {
          target.finish();
        }
      });
  }

  @Override
  public void unbind() {
  }
}
