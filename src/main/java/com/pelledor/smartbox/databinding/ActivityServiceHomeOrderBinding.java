/*
 * Declares the typed view fields for the service home-order screen and the static factories that
 * inflate or attach its layout. A generated subclass fills every field in its constructor from
 * views found by id. Callers then reach the buttons, inputs, checkbox and text views through these
 * fields. Each factory funnels into the base class's bind or inflateInternal with this layout's
 * resource id and casts the result back to this type.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

/**
 * Abstract, so instances come only from the factories below, which return the subclass built for
 * this layout.
 */
public abstract class ActivityServiceHomeOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAddCareUser;

  @NonNull
  public final TextView btnConfirmOrder;

  @NonNull
  public final TextView btnDecrease;

  @NonNull
  public final TextView btnIncrease;

  @NonNull
  public final CheckBox cbAgreement;

  /**
   * The divider fields are typed only as View, so anything beyond View-level properties needs a
   * cast.
   */
  @NonNull
  public final View dividerAfterAddress;

  @NonNull
  public final View dividerAfterDetail;

  @NonNull
  public final View dividerAfterHospital;

  @NonNull
  public final View dividerCareUser;

  @NonNull
  public final EditText etDepartment;

  @NonNull
  public final EditText etDetailAddress;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as TextView, so text calls work on it and ImageView methods do not.
   */
  @NonNull
  public final TextView ivHospital;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutHospitalInfo;

  @NonNull
  public final LinearLayout layoutOrderForm;

  @NonNull
  public final LinearLayout layoutProcess;

  @NonNull
  public final LinearLayout layoutQuantity;

  @NonNull
  public final ConstraintLayout layoutServiceCard;

  @NonNull
  public final LinearLayout layoutTags;

  @NonNull
  public final ConstraintLayout layoutTopBar;

  @NonNull
  public final TextView tvCareUserTitle;

  @NonNull
  public final TextView tvDetailAddressLabel;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvHospitalAddress;

  @NonNull
  public final TextView tvHospitalInForm;

  @NonNull
  public final TextView tvHospitalName;

  @NonNull
  public final TextView tvHospitalSecondTag;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceLabel;

  @NonNull
  public final TextView tvProductIntro;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvReserveTime;

  @NonNull
  public final TextView tvSecondCategory;

  @NonNull
  public final TextView tvServiceAddress;

  @NonNull
  public final TextView tvServiceName;

  /**
   * Parameters follow alphabetical field order. Many share the TextView type, so a caller that
   * swaps two of them still compiles but wires the wrong views to the fields.
   */
  public ActivityServiceHomeOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnAddCareUser, TextView btnConfirmOrder,
      TextView btnDecrease, TextView btnIncrease, CheckBox cbAgreement,
      View dividerAfterAddress, View dividerAfterDetail, View dividerAfterHospital,
      View dividerCareUser, EditText etDepartment, EditText etDetailAddress, EditText etRemark,
      ImageView ivBack, TextView ivHospital, LinearLayout layoutBottom,
      LinearLayout layoutHospitalInfo, LinearLayout layoutOrderForm, LinearLayout layoutProcess,
      LinearLayout layoutQuantity, ConstraintLayout layoutServiceCard, LinearLayout layoutTags,
      ConstraintLayout layoutTopBar, TextView tvCareUserTitle, TextView tvDetailAddressLabel,
      TextView tvDuration, TextView tvHospitalAddress, TextView tvHospitalInForm,
      TextView tvHospitalName, TextView tvHospitalSecondTag, TextView tvNotice, TextView tvPrice,
      TextView tvPriceLabel, TextView tvProductIntro, TextView tvQuantity, TextView tvReserveTime,
      TextView tvSecondCategory, TextView tvServiceAddress, TextView tvServiceName) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Every field is final, so it is assigned once here and never pointed at another view.
    this.btnAddCareUser = btnAddCareUser;
    this.btnConfirmOrder = btnConfirmOrder;
    this.btnDecrease = btnDecrease;
    this.btnIncrease = btnIncrease;
    this.cbAgreement = cbAgreement;
    this.dividerAfterAddress = dividerAfterAddress;
    this.dividerAfterDetail = dividerAfterDetail;
    this.dividerAfterHospital = dividerAfterHospital;
    this.dividerCareUser = dividerCareUser;
    this.etDepartment = etDepartment;
    this.etDetailAddress = etDetailAddress;
    this.etRemark = etRemark;
    this.ivBack = ivBack;
    this.ivHospital = ivHospital;
    this.layoutBottom = layoutBottom;
    this.layoutHospitalInfo = layoutHospitalInfo;
    this.layoutOrderForm = layoutOrderForm;
    this.layoutProcess = layoutProcess;
    this.layoutQuantity = layoutQuantity;
    this.layoutServiceCard = layoutServiceCard;
    this.layoutTags = layoutTags;
    this.layoutTopBar = layoutTopBar;
    this.tvCareUserTitle = tvCareUserTitle;
    this.tvDetailAddressLabel = tvDetailAddressLabel;
    this.tvDuration = tvDuration;
    this.tvHospitalAddress = tvHospitalAddress;
    this.tvHospitalInForm = tvHospitalInForm;
    this.tvHospitalName = tvHospitalName;
    this.tvHospitalSecondTag = tvHospitalSecondTag;
    this.tvNotice = tvNotice;
    this.tvPrice = tvPrice;
    this.tvPriceLabel = tvPriceLabel;
    this.tvProductIntro = tvProductIntro;
    this.tvQuantity = tvQuantity;
    this.tvReserveTime = tvReserveTime;
    this.tvSecondCategory = tvSecondCategory;
    this.tvServiceAddress = tvServiceAddress;
    this.tvServiceName = tvServiceName;
  }

  /**
   * Binds a view already inflated from this layout, supplying no component.
   */
  @NonNull
  public static ActivityServiceHomeOrderBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  /**
   * With attachToRoot true, the new view is added to root. With false, root, if given, only
   * supplies layout params and the view stays detached.
   */
  @NonNull
  public static ActivityServiceHomeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ActivityServiceHomeOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds as long as the layout id resolves to a subclass of this type.
    return (ActivityServiceHomeOrderBinding)bind(component, view, R.layout.activity_service_home_order);
  }

  @Deprecated
  @NonNull
  public static ActivityServiceHomeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityServiceHomeOrderBinding)inflateInternal(inflater, R.layout.activity_service_home_order, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment, so the root gets no parent layout params until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityServiceHomeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityServiceHomeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the attaching overload with a null parent and attachToRoot false, plus an explicit
    // component.
    return (ActivityServiceHomeOrderBinding)inflateInternal(inflater, R.layout.activity_service_home_order, null, false, component);
  }
}
