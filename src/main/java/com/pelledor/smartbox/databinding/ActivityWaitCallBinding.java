/*
 * Declares the typed view fields of the activity_wait_call layout and the static factories that
 * build a binding for it, either by inflating the layout or by wrapping a view that already
 * exists. The overloads without a component fetch the default component, discard it, and delegate
 * with a null component to the deprecated overloads. Those call ViewDataBinding.bind or
 * inflateInternal with R.layout.activity_wait_call, which produces the concrete subclass. That
 * subclass then looks up each view and hands it to this constructor.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public abstract class ActivityWaitCallBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final LinearLayout localLayout;

  @NonNull
  public final LinearLayout localLayout1;

  @NonNull
  public final LinearLayout selfLayout;

  /**
   * Stores the views exactly as given, since the subclass supplies them from its mapped bindings
   * array. _localFieldCount is the number of observable slots passed on to ViewDataBinding.
   */
  public ActivityWaitCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout infoContainer, LinearLayout layoutContainer, RelativeLayout layoutRoot,
      LinearLayout localLayout, LinearLayout localLayout1, LinearLayout selfLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoContainer = infoContainer;
    this.layoutContainer = layoutContainer;
    this.layoutRoot = layoutRoot;
    this.localLayout = localLayout;
    this.localLayout1 = localLayout1;
    this.selfLayout = selfLayout;
  }

  @NonNull
  public static ActivityWaitCallBinding bind(@NonNull View view) {
    // The default component returned here is dropped; only a null component reaches the
    // two-argument bind.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  public static ActivityWaitCallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityWaitCallBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityWaitCallBinding)bind(bindingComponent, view, R.layout.activity_wait_call);
  }

  @Deprecated
  public static ActivityWaitCallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityWaitCallBinding)inflateInternal(inflater, R.layout.activity_wait_call, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root is not attached and its layout parameters from the XML
   * are not applied against a container.
   */
  @NonNull
  public static ActivityWaitCallBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityWaitCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityWaitCallBinding)inflateInternal(inflater, R.layout.activity_wait_call, null, false, bindingComponent);
  }
}
