/*
 * Abstract binding for the layout_web_header layout. It exposes the header's root
 * ConstraintLayout, a back image view and two text views. The constructor stores them after the
 * super call. Every static factory ends in inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_web_header, and each passes a null component when none is supplied. Callers use
 * headerContainer, ivBack, tvRightAction and tvTitle from the returned object rather than looking
 * them up by id.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public abstract class LayoutWebHeaderBinding extends ViewDataBinding {

  /**
   * Holds the layout's root view itself, so the subclass needs no separate root field and uses
   * this one for root setup.
   */
  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvRightAction;

  @NonNull
  public final AppCompatTextView tvTitle;

  public LayoutWebHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerContainer, AppCompatImageView ivBack, AppCompatTextView tvRightAction,
      AppCompatTextView tvTitle) {
    // Subclasses must pass the views in this parameter order: container, back icon, right action,
    // then title, whatever their mapped slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerContainer = headerContainer;
    this.ivBack = ivBack;
    this.tvRightAction = tvRightAction;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutWebHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with a null component, keeping root and attachToRoot
    // as given.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static LayoutWebHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the deprecated (LayoutInflater, Object) overload, which inflates with no parent
    // and attachToRoot false.
    return inflate(inflater, null);
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static LayoutWebHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library mapping layout_web_header to a subclass of this type; the
    // view must be that layout's root.
    return (LayoutWebHeaderBinding)bind(component, view, R.layout.layout_web_header);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for ViewGroup/ViewStub or
   *             {@link #inflate(LayoutInflater)} for ViewStub.
   */
  @Deprecated
  @NonNull
  public static LayoutWebHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutWebHeaderBinding)inflateInternal(inflater, R.layout.layout_web_header, root, attachToRoot, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)} for ViewStub.
   */
  @Deprecated
  @NonNull
  public static LayoutWebHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutWebHeaderBinding)inflateInternal(inflater, R.layout.layout_web_header, null, false, component);
  }

  @NonNull
  public static LayoutWebHeaderBinding bind(@NonNull View view) {
    // Delegates with a null component to the deprecated bind overload above.
    return bind(view, null);
  }
}
