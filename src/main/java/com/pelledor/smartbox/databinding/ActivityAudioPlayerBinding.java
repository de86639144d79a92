/*
 * Gives typed, non-null access to the views of the activity_audio_player layout. These are the
 * back button, cover image, title and artist text, the seek bar with current and total time
 * labels, and the previous, play and next buttons in a controls row. Static factories either
 * inflate that layout or bind to an already inflated tree. The non-deprecated overloads funnel
 * into deprecated ones that take an explicit component. ActivityAudioPlayerBindingImpl calls the
 * constructor with views in the order the parameters are declared.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public abstract class ActivityAudioPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final ImageButton btnPrev;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout layoutControls;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  /**
   * Parameters are in alphabetical field order, so callers must pass views in this order, not by
   * their position in the layout. Two swapped TextViews would still type-check yet point tvCurrent
   * and tvTotal at the wrong labels.
   */
  public ActivityAudioPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnNext, ImageButton btnPlay, ImageButton btnPrev, ImageView ivBack,
      ImageView ivCover, LinearLayout layoutControls, SeekBar seekBar, TextView tvArtist,
      TextView tvCurrent, TextView tvTitle, TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnPlay = btnPlay;
    this.btnPrev = btnPrev;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.layoutControls = layoutControls;
    this.seekBar = seekBar;
    this.tvArtist = tvArtist;
    this.tvCurrent = tvCurrent;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static ActivityAudioPlayerBinding bind(@NonNull View view) {
    // The default component is fetched and ignored; the actual binding always gets a null
    // component.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ActivityAudioPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding registered for R.layout.activity_audio_player, and
    // the result is cast to this type.
    return (ActivityAudioPlayerBinding) ViewDataBinding.bind(component, view, R.layout.activity_audio_player);
  }

  @Deprecated
  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the inflated tree is added to root; when root is null there is
    // no parent to attach to.
    return (ActivityAudioPlayerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_audio_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // The null second argument selects the Object overload below, giving a detached tree with no
    // parent.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAudioPlayerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_audio_player, null, false, component);
  }
}
