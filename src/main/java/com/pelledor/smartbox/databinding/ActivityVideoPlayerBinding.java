/*
 * Holds final references to the video player layout's back icon, transport buttons, seek bar, time
 * and title texts, and VideoView. A concrete subclass supplies all of them through the
 * constructor. Static inflate methods pass R.layout.activity_video_player to inflateInternal. The
 * bind methods go through the inherited bind helper and cast the result to this type. Playback is
 * not handled here; callers drive videoView, seekBar and the buttons through these fields.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public abstract class ActivityVideoPlayerBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so it stays tied to the same view
   * for the binding's whole lifetime.
   */
  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPlayPause;

  @NonNull
  public final ImageButton btnPrev;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final VideoView videoView;

  /**
   * Ten views follow _localFieldCount in field-name order, from btnNext to videoView. A subclass
   * that swapped two same-typed arguments, such as tvCurrent and tvTotal, would still compile but
   * would show the times in each other's places.
   */
  public ActivityVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnNext, ImageButton btnPlayPause, ImageButton btnPrev, ImageView ivBack,
      SeekBar seekBar, TextView tvCurrent, TextView tvSubtitle, TextView tvTitle,
      TextView tvTotal, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnPlayPause = btnPlayPause;
    this.btnPrev = btnPrev;
    this.ivBack = ivBack;
    this.seekBar = seekBar;
    this.tvCurrent = tvCurrent;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component overload with null, so the layout is inflated without a parent.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component. root and attachToRoot go unchanged to the inflater.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_video_player, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_video_player, null, false, component);
  }

  public static ActivityVideoPlayerBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_video_player. The result of the inherited
    // bind is cast to this type.
    return (ActivityVideoPlayerBinding)bind(component, view, R.layout.activity_video_player);
  }
}
