/*
 * Binds VideoCallActivity's title, background layout and call list fields from a root view, and
 * routes clicks on the back and video buttons to the activity's onClick through debouncing
 * listeners. The unbind method nulls the fields, detaches both listeners and throws if it is
 * called a second time.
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

public class VideoCallActivity_ViewBinding implements Unbinder {
  private VideoCallActivity target;

  /**
   * Holds the back button; the activity has no field for it, so only this reference lets unbind
   * detach its listener.
   */
  private View view7f090140;

  /**
   * Holds the video button for the same reason.
   */
  private View view7f09015e;

  public VideoCallActivity_ViewBinding(VideoCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoCallActivity_ViewBinding(final VideoCallActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.Rl_base_bg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'Rl_base_bg'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_video_call, "field 'mRecyclerView'", RecyclerView.class);
    // The description names only the method because the back button is not stored in a field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "method 'onClick'");
    view7f09015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoCallActivity target = this.target;
    // Fails fast on a second unbind, since the fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.Rl_base_bg = null;
    target.mRecyclerView = null;

    // Clearing both listeners drops their references to the activity.
    view7f090140.setOnClickListener(null);
    view7f090140 = null;
    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
  }
}
