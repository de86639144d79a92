/*
 * Gives typed, final references to the views of the smart scan screen layout and holds an optional
 * SmartScanViewModel. Callers get an instance through the static inflate or bind methods, which
 * pass R.layout.activity_smart_scan to the ViewDataBinding helpers. Those helpers return a
 * concrete subclass that finds each view and passes it to this constructor. After that, callers
 * read the fields directly. The view model is written only through the abstract setViewModel and
 * read back through getViewModel.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;
import com.pelledor.smartbox.vm.SmartScanViewModel;

public abstract class ActivitySmartScanBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnQrManage;

  @NonNull
  public final ConstraintLayout cardMyDevices;

  @NonNull
  public final ConstraintLayout cardQrDevice;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQrDeviceIcon;

  @NonNull
  public final ImageView ivQrScan;

  /**
   * layoutBluetoothPage, layoutDashboard and layoutQrPage are three separate scroll containers.
   * Nothing in this class changes their visibility, so choosing which one is shown is up to
   * callers.
   */
  @NonNull
  public final ScrollView layoutBluetoothPage;

  @NonNull
  public final ScrollView layoutDashboard;

  @NonNull
  public final ScrollView layoutQrPage;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final ProgressBar pbScanning;

  @NonNull
  public final RecyclerView recyclerViewAdded;

  @NonNull
  public final RecyclerView recyclerViewAvailable;

  @NonNull
  public final LinearLayout rowBloodPressureDevice;

  @NonNull
  public final LinearLayout rowElderWatchDevice;

  @NonNull
  public final LinearLayout rowRingDevice;

  @NonNull
  public final RecyclerView rvDeviceOverview;

  @NonNull
  public final TextView tvAddedTitle;

  @NonNull
  public final TextView tvAvailableHint;

  @NonNull
  public final TextView tvAvailableTitle;

  @NonNull
  public final TextView tvBloodPressureStatus;

  @NonNull
  public final TextView tvElderWatchStatus;

  @NonNull
  public final TextView tvMyDeviceCount;

  @NonNull
  public final TextView tvMyDeviceLabel;

  @NonNull
  public final TextView tvOfflineCount;

  @NonNull
  public final TextView tvOnlineCount;

  @NonNull
  public final TextView tvQrDeviceBattery;

  @NonNull
  public final TextView tvQrDeviceModel;

  @NonNull
  public final TextView tvQrDeviceName;

  @NonNull
  public final TextView tvQrDeviceStatus;

  @NonNull
  public final TextView tvRingStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Protected so the subclass's setViewModel can assign it. It stays null until a view model is
   * set.
   */
  @Bindable
  protected SmartScanViewModel mViewModel;

  /**
   * The parameters after _localFieldCount follow field-name order, not the order of views in the
   * layout, so a subclass must pass them in exactly this sequence. Swapping two views of the same
   * type, such as two TextViews, would still compile but would wire the wrong view to a field.
   */
  public ActivitySmartScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnQrManage, ConstraintLayout cardMyDevices, ConstraintLayout cardQrDevice,
      ImageView ivBack, ImageView ivQrDeviceIcon, ImageView ivQrScan,
      ScrollView layoutBluetoothPage, ScrollView layoutDashboard, ScrollView layoutQrPage,
      ConstraintLayout layoutToolbar, ProgressBar pbScanning, RecyclerView recyclerViewAdded,
      RecyclerView recyclerViewAvailable, LinearLayout rowBloodPressureDevice,
      LinearLayout rowElderWatchDevice, LinearLayout rowRingDevice, RecyclerView rvDeviceOverview,
      TextView tvAddedTitle, TextView tvAvailableHint, TextView tvAvailableTitle,
      TextView tvBloodPressureStatus, TextView tvElderWatchStatus, TextView tvMyDeviceCount,
      TextView tvMyDeviceLabel, TextView tvOfflineCount, TextView tvOnlineCount,
      TextView tvQrDeviceBattery, TextView tvQrDeviceModel, TextView tvQrDeviceName,
      TextView tvQrDeviceStatus, TextView tvRingStatus, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQrManage = btnQrManage;
    this.cardMyDevices = cardMyDevices;
    this.cardQrDevice = cardQrDevice;
    this.ivBack = ivBack;
    this.ivQrDeviceIcon = ivQrDeviceIcon;
    this.ivQrScan = ivQrScan;
    this.layoutBluetoothPage = layoutBluetoothPage;
    this.layoutDashboard = layoutDashboard;
    this.layoutQrPage = layoutQrPage;
    this.layoutToolbar = layoutToolbar;
    this.pbScanning = pbScanning;
    this.recyclerViewAdded = recyclerViewAdded;
    this.recyclerViewAvailable = recyclerViewAvailable;
    this.rowBloodPressureDevice = rowBloodPressureDevice;
    this.rowElderWatchDevice = rowElderWatchDevice;
    this.rowRingDevice = rowRingDevice;
    this.rvDeviceOverview = rvDeviceOverview;
    this.tvAddedTitle = tvAddedTitle;
    this.tvAvailableHint = tvAvailableHint;
    this.tvAvailableTitle = tvAvailableTitle;
    this.tvBloodPressureStatus = tvBloodPressureStatus;
    this.tvElderWatchStatus = tvElderWatchStatus;
    this.tvMyDeviceCount = tvMyDeviceCount;
    this.tvMyDeviceLabel = tvMyDeviceLabel;
    this.tvOfflineCount = tvOfflineCount;
    this.tvOnlineCount = tvOnlineCount;
    this.tvQrDeviceBattery = tvQrDeviceBattery;
    this.tvQrDeviceModel = tvQrDeviceModel;
    this.tvQrDeviceName = tvQrDeviceName;
    this.tvQrDeviceStatus = tvQrDeviceStatus;
    this.tvRingStatus = tvRingStatus;
    this.tvTitle = tvTitle;
  }

  /**
   * Accepts null, which leaves no view model for getViewModel to return.
   */
  public abstract void setViewModel(@Nullable SmartScanViewModel viewModel);

  @Nullable
  public SmartScanViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Calls the two-argument overload with a null component, so the layout is inflated with no
   * parent and is not attached.
   */
  @NonNull
  public static ActivitySmartScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. When it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivitySmartScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivitySmartScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_smart_scan and returns the binding for its root,
    // typed here as ActivitySmartScanBinding.
    return ViewDataBinding.<ActivitySmartScanBinding>inflateInternal(inflater, R.layout.activity_smart_scan, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySmartScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<ActivitySmartScanBinding>inflateInternal(inflater, R.layout.activity_smart_scan, null, false, component);
  }

  /**
   * Expects a view that was already inflated from R.layout.activity_smart_scan.
   */
  public static ActivitySmartScanBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivitySmartScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The three-argument bind is the inherited ViewDataBinding helper. It returns the general
    // binding type, so the result is cast to this class.
    return (ActivitySmartScanBinding)bind(component, view, R.layout.activity_smart_scan);
  }
}
