/*
 * Gives typed access to the two image views of the item_feedback_image layout: a photo and a
 * delete icon. A caller gets an instance from an inflate overload, which inflates the layout, or
 * from bind on a view already inflated from it. Either way, ViewDataBinding creates the binding
 * and supplies both views to the constructor. Overloads without a component touch
 * DataBindingUtil's default component, then forward with null.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public abstract class ItemFeedbackImageBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivPhoto;

  /**
   * ivDelete comes before ivPhoto in the parameters, the reverse of their slot order in the layout
   * mapping.
   */
  public ItemFeedbackImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivDelete, AppCompatImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
  }

  /**
   * With attachToRoot true, the new view is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the mapper makes sure DataBindingUtil is initialized
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemFeedbackImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_feedback_image, root,
        attachToRoot, component);
  }

  /**
   * Inflates with no parent container, so the caller must attach the returned root itself.
   */
  @NonNull
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Marked deprecated. It inflates detached, with the given component used for this binding.
   */
  @NonNull
  @Deprecated
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemFeedbackImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_feedback_image, null,
        false, component);
  }

  /**
   * The view must come from an item_feedback_image inflation.
   */
  public static ItemFeedbackImageBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ItemFeedbackImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFeedbackImageBinding)bind(component, view, R.layout.item_feedback_image);
  }
}
