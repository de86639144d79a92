/*
 * Gives final references to the video call layout's back icon, video icon, call list and
 * empty-state text. Static inflate and bind methods are keyed to R.layout.activity_video_call. The
 * ViewDataBinding helpers return a concrete subclass that supplies these views through the
 * constructor. No variable is held.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

public abstract class ActivityVideoCallBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivVideo;

  @NonNull
  public final RecyclerView rvVideoCall;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Parameter order follows field names. A subclass passes ivBack, ivVideo, rvVideoCall, then
   * tvEmpty, whatever their order in the layout.
   */
  public ActivityVideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, AppCompatImageView ivVideo, RecyclerView rvVideoCall,
      TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivVideo = ivVideo;
    this.rvVideoCall = rvVideoCall;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the component overload with null, so the layout is inflated with no parent.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with a null component. The root and attach flag go to the layout inflater
    // unchanged.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoCallBinding>inflateInternal(inflater, R.layout.activity_video_call, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityVideoCallBinding>inflateInternal(inflater, R.layout.activity_video_call, null, false, component);
  }

  public static ActivityVideoCallBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityVideoCallBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding returned by the inherited bind. The view is expected to be the
    // root of R.layout.activity_video_call.
    return (ActivityVideoCallBinding)bind(component, view, R.layout.activity_video_call);
  }
}
