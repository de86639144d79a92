/*
 * Keeps final references to the ten id'd views of activity_call_service_centre, which hold local
 * and remote video, status, and the call controls. The constructor stores the views handed in by a
 * concrete subclass. Each static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with this layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

/**
 * Typed references to the views with ids in activity_call_service_centre. The layout has no
 * variables.
 */
public abstract class ActivityCallServiceCentreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout localView;

  @NonNull
  public final FrameLayout remoteView;

  @NonNull
  public final LinearLayout statusGroup;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoice;

  /**
   * _localFieldCount goes straight to ViewDataBinding. It is the number of observable fields the
   * binding tracks, and it is zero in effect here because the layout has no variables.
   */
  protected ActivityCallServiceCentreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, FrameLayout localView, FrameLayout remoteView, LinearLayout statusGroup,
      TextView tvCamera, TextView tvCancel, TextView tvServiceName, TextView tvStatus,
      TextView tvTitle, TextView tvVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.localView = localView;
    this.remoteView = remoteView;
    this.statusGroup = statusGroup;
    this.tvCamera = tvCamera;
    this.tvCancel = tvCancel;
    this.tvServiceName = tvServiceName;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvVoice = tvVoice;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static ActivityCallServiceCentreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallServiceCentreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCallServiceCentreBinding>inflateInternal(inflater, R.layout.activity_call_service_centre, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_ attributes cannot be resolved against a container, so the
   * caller must size it when adding it.
   */
  @NonNull
  public static ActivityCallServiceCentreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallServiceCentreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCallServiceCentreBinding>inflateInternal(inflater, R.layout.activity_call_service_centre, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_call_service_centre, because the result is
   * cast to this type.
   */
  public static ActivityCallServiceCentreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCallServiceCentreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCallServiceCentreBinding)bind(component, view, R.layout.activity_call_service_centre);
  }
}
