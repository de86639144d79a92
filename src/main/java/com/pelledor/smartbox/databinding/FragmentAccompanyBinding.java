/*
 * Declares the typed fields of the fragment_accompany layout and the static factories that inflate
 * it or wrap an existing view. Eight fields are views: two banner cards and six image views.
 * layoutBottom holds the binding of an included bottom layout. The overloads without a component
 * fetch the default component, discard it, and delegate with a null component to the deprecated
 * overloads, which call ViewDataBinding.bind or inflateInternal with R.layout.fragment_accompany.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public abstract class FragmentAccompanyBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvBottomBanner;

  @NonNull
  public final CardView cvTopBanner;

  @NonNull
  public final AppCompatImageView ivBottomBanner;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final AppCompatImageView ivHlfw;

  @NonNull
  public final AppCompatImageView ivJdlt;

  @NonNull
  public final AppCompatImageView ivJzfw;

  @NonNull
  public final AppCompatImageView ivTopBanner;

  @NonNull
  public final AppCompatImageView ivYlfw;

  /**
   * A nested binding for the included bottom layout rather than a view.
   * FragmentAccompanyBindingImpl forwards invalidation, pending checks, the lifecycle owner and
   * rebinding to it.
   */
  @NonNull
  public final LayoutAccompanyBottomBinding layoutBottom;

  /**
   * Stores each argument as given; the concrete subclass supplies them from its mapped bindings
   * array, in this parameter order.
   */
  public FragmentAccompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvBottomBanner, CardView cvTopBanner, AppCompatImageView ivBottomBanner,
      AppCompatImageView ivHeader, AppCompatImageView ivHlfw, AppCompatImageView ivJdlt,
      AppCompatImageView ivJzfw, AppCompatImageView ivTopBanner, AppCompatImageView ivYlfw,
      LayoutAccompanyBottomBinding layoutBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvBottomBanner = cvBottomBanner;
    this.cvTopBanner = cvTopBanner;
    this.ivBottomBanner = ivBottomBanner;
    this.ivHeader = ivHeader;
    this.ivHlfw = ivHlfw;
    this.ivJdlt = ivJdlt;
    this.ivJzfw = ivJzfw;
    this.ivTopBanner = ivTopBanner;
    this.ivYlfw = ivYlfw;
    this.layoutBottom = layoutBottom;
  }

  @NonNull
  public static FragmentAccompanyBinding bind(@NonNull View view) {
    // The default component returned here is dropped; only a null component reaches the
    // two-argument bind.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  public static FragmentAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentAccompanyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentAccompanyBinding)bind(bindingComponent, view, R.layout.fragment_accompany);
  }

  /**
   * With attachToRoot set to false, the parent only supplies layout parameters and the root is
   * returned unattached.
   */
  @Deprecated
  public static FragmentAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentAccompanyBinding)inflateInternal(inflater, R.layout.fragment_accompany, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentAccompanyBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Builds the layout detached from any parent, the same as the four-argument inflate with a null
   * root and attachToRoot set to false.
   */
  @Deprecated
  @NonNull
  public static FragmentAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentAccompanyBinding)inflateInternal(inflater, R.layout.fragment_accompany, null, false, bindingComponent);
  }
}
