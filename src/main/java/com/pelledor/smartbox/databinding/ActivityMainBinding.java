/*
 * Gives typed access to the two views of the activity_main layout, a BottomNavigationView and a
 * ViewPager2, on top of ViewDataBinding. Callers get an instance from the inflate overloads, which
 * build a new view tree from R.layout.activity_main, or from bind, which wraps a tree that already
 * exists. Each public overload calls DataBindingUtil.getDefaultComponent and then hands a null
 * component to its deprecated counterpart. That counterpart makes the single ViewDataBinding call
 * carrying the layout id.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelledor.smartbox.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the two views a subclass has found in the inflated tree. _localFieldCount goes straight
   * to ViewDataBinding as the number of observable fields it tracks for this binding.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNav, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNav = bottomNav;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // touches the shared binder mapper so it is loaded before inflating
    DataBindingUtil.getDefaultComponent();
    // The null fills the component argument, so this overload and the four-argument one end in the
    // same inflateInternal call.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: true adds the new tree to root, while false only uses
    // root for layout params.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // touches the shared binder mapper so it is loaded before inflating
    DataBindingUtil.getDefaultComponent();
    // Delegates with no parent, so the tree is left unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // touches the shared binder mapper so it is loaded before binding
    DataBindingUtil.getDefaultComponent();
    // Wraps a view that is already inflated instead of creating one; the cast below relies on the
    // layout id to pick the binding type.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
