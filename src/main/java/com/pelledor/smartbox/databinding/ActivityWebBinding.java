/*
 * Declares the typed fields of the activity_web layout and the static factories that inflate it or
 * wrap an existing view. The overloads without a component fetch the default component, discard
 * it, and delegate with a null component to the deprecated overloads. Those call
 * ViewDataBinding.bind or inflateInternal with R.layout.activity_web. Unlike the other fields,
 * webHeader holds the binding of an included layout rather than a view.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackFloating;

  @NonNull
  public final LinearLayoutCompat llLoadFaild;

  @NonNull
  public final AppCompatButton mbConfig;

  @NonNull
  public final AppCompatButton mbError;

  /**
   * A nested binding for the included header layout, not a view. ActivityWebBindingImpl forwards
   * invalidation, pending checks, the lifecycle owner and rebinding to it.
   */
  @NonNull
  public final LayoutWebHeaderBinding webHeader;

  @NonNull
  public final WebView webView;

  public ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackFloating, LinearLayoutCompat llLoadFaild, AppCompatButton mbConfig,
      AppCompatButton mbError, LayoutWebHeaderBinding webHeader, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackFloating = ivBackFloating;
    this.llLoadFaild = llLoadFaild;
    this.mbConfig = mbConfig;
    this.mbError = mbError;
    this.webHeader = webHeader;
    this.webView = webView;
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View view) {
    // The default component returned here is dropped; only a null component reaches the
    // two-argument bind.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityWebBinding)bind(bindingComponent, view, R.layout.activity_web);
  }

  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityWebBinding)inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Builds the layout detached from any parent, the same as the four-argument inflate with a null
   * root and attachToRoot set to false.
   */
  @Deprecated
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityWebBinding)inflateInternal(inflater, R.layout.activity_web, null, false, bindingComponent);
  }
}
