/*
 * Looks up each view field of SkillDetailsActivity inside a root view, casts it to the field's
 * type and assigns it, then routes clicks on the back button to the activity's onClick through a
 * debouncing listener. Every lookup is required and fails when its id is absent, so the
 * constructor must run after the activity's layout is in place. The unbind method reverses this
 * once, nulling the fields and detaching the click listener.
 */
package com.pelledor.smartbox.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.smartbox.R;

public class SkillDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so a second unbind can be detected; it is null once the bindings are
   * cleared.
   */
  private SkillDetailsActivity target;

  /**
   * Holds the back button so unbind can remove its click listener later.
   */
  private View view7f090140;

  /**
   * Uses the window's decor view as the lookup root, so every view in the activity's content can
   * be found.
   */
  public SkillDetailsActivity_ViewBinding(SkillDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SkillDetailsActivity_ViewBinding(final SkillDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_skill_title = Utils.findRequiredViewAsType(source, R.id.tv_skill_title, "field 'tv_skill_title'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.Rl_base_bg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'Rl_base_bg'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_skill_details, "field 'mRecyclerView'", RecyclerView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.Ll_skill_bg = Utils.findRequiredViewAsType(source, R.id.Ll_skill_bg, "field 'Ll_skill_bg'", LinearLayout.class);
    // The back view is fetched untyped first because it is both stored in a field and given a
    // click listener; the description names both uses in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", AppCompatImageView.class);
    view7f090140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SkillDetailsActivity target = this.target;
    // A second call throws instead of passing silently, because the fields were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_name = null;
    target.tv_skill_title = null;
    target.tv_detail = null;
    target.Rl_base_bg = null;
    target.mRecyclerView = null;
    target.iv_icon = null;
    target.Ll_skill_bg = null;
    target.iv_back = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    view7f090140.setOnClickListener(null);
    view7f090140 = null;
  }
}
