/*
 * Gives typed access to the nine views of the activity_media_list layout: two ImageViews, a header
 * ConstraintLayout, a ProgressBar, a RecyclerView and four TextViews. The inflate overloads build
 * the tree from R.layout.activity_media_list, and bind wraps a tree that is already inflated. Each
 * public overload calls DataBindingUtil.getDefaultComponent, then passes a null component to its
 * deprecated counterpart. That counterpart alone makes the ViewDataBinding call that carries the
 * layout id, so switching this binding to another layout means changing the id in those three
 * calls.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

public abstract class ActivityMediaListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCategoryIcon;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvMediaList;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * The views arrive as constructor arguments in the order the fields are declared, not in layout
   * order. A subclass must pass each view in its matching position; two TextViews given in swapped
   * positions would compile and quietly swap, for example, tvDes and tvEmpty.
   */
  public ActivityMediaListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivCategoryIcon, ConstraintLayout layoutHeader,
      ProgressBar progressBar, RecyclerView rvMediaList, TextView tvCategoryName, TextView tvDes,
      TextView tvEmpty, TextView tvHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCategoryIcon = ivCategoryIcon;
    this.layoutHeader = layoutHeader;
    this.progressBar = progressBar;
    this.rvMediaList = rvMediaList;
    this.tvCategoryName = tvCategoryName;
    this.tvDes = tvDes;
    this.tvEmpty = tvEmpty;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @NonNull
  public static ActivityMediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // touches the shared binder mapper so it is loaded before inflating
    DataBindingUtil.getDefaultComponent();
    // The null component sends this overload down the same path as the four-argument one.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityMediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root, and with false root only supplies
    // layout params, as in LayoutInflater.
    return ViewDataBinding.<ActivityMediaListBinding>inflateInternal(inflater, R.layout.activity_media_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMediaListBinding inflate(@NonNull LayoutInflater inflater) {
    // touches the shared binder mapper so it is loaded before inflating
    DataBindingUtil.getDefaultComponent();
    // Delegates with no parent, so the new tree stays detached and gets no parent layout params.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityMediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityMediaListBinding>inflateInternal(inflater, R.layout.activity_media_list, null, false, component);
  }

  public static ActivityMediaListBinding bind(@NonNull View view) {
    // touches the shared binder mapper so it is loaded before binding
    DataBindingUtil.getDefaultComponent();
    // Wraps an existing view tree rather than building one; the layout id passed below selects the
    // binding type that is cast to.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityMediaListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMediaListBinding)bind(component, view, R.layout.activity_media_list);
  }
}
