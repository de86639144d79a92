/*
 * Gives typed access to the twenty-two views of the activity_order layout. These are seventeen
 * TextViews, two ImageViews, a LinearLayout, a ConstraintLayout and a NestedScrollView. The
 * inflate overloads build the tree from R.layout.activity_order, and bind wraps a tree that
 * already exists. Each public overload calls DataBindingUtil.getDefaultComponent, then passes a
 * null component to its deprecated counterpart. Only that counterpart hands the layout id to
 * ViewDataBinding, which returns the binding for that layout. btnCancelOrder and btnPay are typed
 * as TextView rather than Button, so callers get TextView methods only.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.pelledor.smartbox.R;

public abstract class ActivityOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancelOrder;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivServiceCover;

  @NonNull
  public final LinearLayout layoutBottomBar;

  @NonNull
  public final ConstraintLayout layoutTop;

  /**
   * Typed as NestedScrollView, so scroll methods of that class are available on this field without
   * a cast.
   */
  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TextView tvBottomTotalPrice;

  @NonNull
  public final TextView tvBottomUnitPrice;

  @NonNull
  public final TextView tvCopyOrderNo;

  @NonNull
  public final TextView tvOrderContact;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvReserveTime;

  @NonNull
  public final TextView tvServiceAddress;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvServiceStaffName;

  @NonNull
  public final TextView tvServiceStaffPhone;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvUnitPrice;

  /**
   * Views arrive in field declaration order, which is alphabetical by name and not the layout
   * order. Seventeen of the twenty-two parameters are TextViews, so a subclass passing two of them
   * in swapped positions would compile yet fill the wrong fields; tvTotalPrice and tvUnitPrice
   * could trade places, for example. _localFieldCount goes to ViewDataBinding as the number of
   * observable fields it tracks.
   */
  public ActivityOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancelOrder, TextView btnPay, ImageView ivBack, ImageView ivServiceCover,
      LinearLayout layoutBottomBar, ConstraintLayout layoutTop, NestedScrollView svContent,
      TextView tvBottomTotalPrice, TextView tvBottomUnitPrice, TextView tvCopyOrderNo,
      TextView tvOrderContact, TextView tvOrderNo, TextView tvQuantity, TextView tvReserveTime,
      TextView tvServiceAddress, TextView tvServiceName, TextView tvServiceStaffName,
      TextView tvServiceStaffPhone, TextView tvStatus, TextView tvTitle, TextView tvTotalPrice,
      TextView tvUnitPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelOrder = btnCancelOrder;
    this.btnPay = btnPay;
    this.ivBack = ivBack;
    this.ivServiceCover = ivServiceCover;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutTop = layoutTop;
    this.svContent = svContent;
    this.tvBottomTotalPrice = tvBottomTotalPrice;
    this.tvBottomUnitPrice = tvBottomUnitPrice;
    this.tvCopyOrderNo = tvCopyOrderNo;
    this.tvOrderContact = tvOrderContact;
    this.tvOrderNo = tvOrderNo;
    this.tvQuantity = tvQuantity;
    this.tvReserveTime = tvReserveTime;
    this.tvServiceAddress = tvServiceAddress;
    this.tvServiceName = tvServiceName;
    this.tvServiceStaffName = tvServiceStaffName;
    this.tvServiceStaffPhone = tvServiceStaffPhone;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvTotalPrice;
    this.tvUnitPrice = tvUnitPrice;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // touches the shared binder mapper so it is loaded before inflating
    DataBindingUtil.getDefaultComponent();
    // The null component routes this overload into the same inflateInternal call as the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: true adds the new tree to root, while false only takes
    // layout params from root.
    return ViewDataBinding.<ActivityOrderBinding>inflateInternal(inflater, R.layout.activity_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // touches the shared binder mapper so it is loaded before inflating
    DataBindingUtil.getDefaultComponent();
    // Delegates with no parent, so the inflated tree stays detached and gets no parent layout
    // params.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityOrderBinding>inflateInternal(inflater, R.layout.activity_order, null, false, component);
  }

  public static ActivityOrderBinding bind(@NonNull View view) {
    // touches the shared binder mapper so it is loaded before binding
    DataBindingUtil.getDefaultComponent();
    // Wraps an existing view tree rather than inflating one; the layout id in the call below picks
    // the binding type.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for R.layout.activity_order is an
    // ActivityOrderBinding.
    return (ActivityOrderBinding)bind(component, view, R.layout.activity_order);
  }
}
