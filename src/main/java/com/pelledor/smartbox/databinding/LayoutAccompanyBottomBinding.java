/*
 * Abstract binding for the layout_accompany_bottom layout that exposes three image views and a
 * background view. The constructor stores them after the super call. Every static factory ends in
 * inflateInternal or ViewDataBinding.bind with R.layout.layout_accompany_bottom, and each passes a
 * null component when the caller gives none. Callers use the returned object to reach ivIntroduce,
 * ivMall, ivSmartDevice and viewBottomBg without searching by id.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public abstract class LayoutAccompanyBottomBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView ivIntroduce;

  @NonNull
  public final AppCompatImageView ivMall;

  @NonNull
  public final AppCompatImageView ivSmartDevice;

  /**
   * Typed as plain View, so callers get only the View API for this background element unless they
   * cast it.
   */
  @NonNull
  public final View viewBottomBg;

  public LayoutAccompanyBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIntroduce, AppCompatImageView ivMall, AppCompatImageView ivSmartDevice,
      View viewBottomBg) {
    // Subclasses must pass the views in this parameter order: ivIntroduce, ivMall, ivSmartDevice,
    // then viewBottomBg, regardless of the slots they were mapped to.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIntroduce = ivIntroduce;
    this.ivMall = ivMall;
    this.ivSmartDevice = ivSmartDevice;
    this.viewBottomBg = viewBottomBg;
  }

  @NonNull
  public static LayoutAccompanyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with a null component; root and attachToRoot pass
    // through unchanged.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static LayoutAccompanyBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the deprecated (LayoutInflater, Object) overload, which inflates with no parent
    // and attachToRoot false, so the caller attaches the view.
    return inflate(inflater, null);
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static LayoutAccompanyBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the library to map this layout id to a subclass of this type; the view must
    // be the root of an inflated layout_accompany_bottom.
    return (LayoutAccompanyBottomBinding)bind(component, view, R.layout.layout_accompany_bottom);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for ViewGroup/ViewStub or
   *             {@link #inflate(LayoutInflater)} for ViewStub.
   */
  @Deprecated
  @NonNull
  public static LayoutAccompanyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutAccompanyBottomBinding)inflateInternal(inflater, R.layout.layout_accompany_bottom, root, attachToRoot, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)} for ViewStub.
   */
  @Deprecated
  @NonNull
  public static LayoutAccompanyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutAccompanyBottomBinding)inflateInternal(inflater, R.layout.layout_accompany_bottom, null, false, component);
  }

  @NonNull
  public static LayoutAccompanyBottomBinding bind(@NonNull View view) {
    // Delegates with a null component to the deprecated bind overload above.
    return bind(view, null);
  }
}
