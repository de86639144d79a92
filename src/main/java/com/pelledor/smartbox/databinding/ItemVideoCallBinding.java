/*
 * Abstract binding for the item_video_call layout that exposes a RecyclerView and a time TextView.
 * The constructor stores those views after the super call. Every static factory ends in
 * inflateInternal or ViewDataBinding.bind with R.layout.item_video_call, and each passes a null
 * component when none is given. Callers use rvItemVideo and tvTime from the returned object rather
 * than finding them by id.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

public abstract class ItemVideoCallBinding extends ViewDataBinding {

  /**
   * Final and set only by the constructor, so the same RecyclerView instance stays attached to
   * this binding.
   */
  @NonNull
  public final RecyclerView rvItemVideo;

  @NonNull
  public final TextView tvTime;

  public ItemVideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvItemVideo, TextView tvTime) {
    // The base constructor's parameter order is rvItemVideo then tvTime; subclasses must pass
    // views in that order, whatever slots they were mapped to.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvItemVideo = rvItemVideo;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with a null component, keeping root and attachToRoot
    // as given.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the deprecated (LayoutInflater, Object) overload, which inflates without a
    // parent and with attachToRoot false.
    return inflate(inflater, null);
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static ItemVideoCallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library mapping item_video_call to a subclass of this type; the view
    // passed must be that layout's root.
    return (ItemVideoCallBinding)bind(component, view, R.layout.item_video_call);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for ViewGroup/ViewStub or
   *             {@link #inflate(LayoutInflater)} for ViewStub.
   */
  @Deprecated
  @NonNull
  public static ItemVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemVideoCallBinding)inflateInternal(inflater, R.layout.item_video_call, root, attachToRoot, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)} for ViewStub.
   */
  @Deprecated
  @NonNull
  public static ItemVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemVideoCallBinding)inflateInternal(inflater, R.layout.item_video_call, null, false, component);
  }

  @NonNull
  public static ItemVideoCallBinding bind(@NonNull View view) {
    // Delegates with a null component to the deprecated bind overload.
    return bind(view, null);
  }
}
