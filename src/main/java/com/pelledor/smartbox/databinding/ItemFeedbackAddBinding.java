/*
 * Binds the item_feedback_add layout without exposing any of its views as fields, so the binding
 * gives callers only its root. The inflate overloads inflate the layout, optionally into a parent,
 * and bind wraps a view already inflated from it. In every case ViewDataBinding creates the
 * instance. Overloads without a component touch DataBindingUtil's default component, then pass
 * null on.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public abstract class ItemFeedbackAddBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, since this class keeps no view fields.
   */
  public ItemFeedbackAddBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot decides whether the view is added to root or only takes layout parameters from
   * it.
   */
  @NonNull
  public static ItemFeedbackAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the mapper makes sure DataBindingUtil is initialized
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ItemFeedbackAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemFeedbackAddBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_feedback_add, root,
        attachToRoot, component);
  }

  /**
   * Uses no parent, so the root view has no container layout parameters.
   */
  @NonNull
  public static ItemFeedbackAddBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Marked deprecated. It inflates detached, with the given component used for this binding.
   */
  @NonNull
  @Deprecated
  public static ItemFeedbackAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemFeedbackAddBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_feedback_add, null,
        false, component);
  }

  /**
   * The view must be the root of an item_feedback_add inflation.
   */
  public static ItemFeedbackAddBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ItemFeedbackAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFeedbackAddBinding)bind(component, view, R.layout.item_feedback_add);
  }
}
