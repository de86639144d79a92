/*
 * Abstract holder for the account settings screen that exposes twelve views as public final
 * fields, set once by a subclass through the protected constructor. The editable rows are layouts
 * with separate value text views, and the buttons are plain fields with no listeners attached
 * here. Callers get an instance from the inflate overloads or from bind. The inflate overloads all
 * end in ViewDataBinding.inflateInternal for R.layout.activity_setting, with the shorter ones
 * adding DataBindingUtil.getDefaultComponent(). bind is for a view already inflated from that
 * layout.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelledor.smartbox.R;

/**
 * Binding of activity_setting: back, avatar / nickname / sex / birthday rows with their values, family, logout and account buttons (no variables).
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnCancelFamily;

    @NonNull
    public final AppCompatButton btnLogout;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ConstraintLayout rowAvatar;

    @NonNull
    public final ConstraintLayout rowBirthday;

    @NonNull
    public final ConstraintLayout rowNickName;

    @NonNull
    public final ConstraintLayout rowSex;

    /**
     * Value text views are separate fields from their row layouts, so updating a shown value means
     * setting text on these, not on the rows.
     */
    @NonNull
    public final AppCompatTextView tvBirthdayValue;

    @NonNull
    public final AppCompatTextView tvDeleteAccount;

    @NonNull
    public final AppCompatTextView tvNickNameValue;

    @NonNull
    public final AppCompatTextView tvSexValue;

    /**
     * Parameter order is a contract with the subclass's casts: btnCancelFamily first, tvSexValue
     * last.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton btnCancelFamily,
            AppCompatButton btnLogout,
            AppCompatImageView ivAvatar,
            AppCompatImageView ivBack,
            ConstraintLayout rowAvatar,
            ConstraintLayout rowBirthday,
            ConstraintLayout rowNickName,
            ConstraintLayout rowSex,
            AppCompatTextView tvBirthdayValue,
            AppCompatTextView tvDeleteAccount,
            AppCompatTextView tvNickNameValue,
            AppCompatTextView tvSexValue) {
        // _localFieldCount is forwarded; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancelFamily = btnCancelFamily;
        this.btnLogout = btnLogout;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.rowAvatar = rowAvatar;
        this.rowBirthday = rowBirthday;
        this.rowNickName = rowNickName;
        this.rowSex = rowSex;
        this.tvBirthdayValue = tvBirthdayValue;
        this.tvDeleteAccount = tvDeleteAccount;
        this.tvNickNameValue = tvNickNameValue;
        this.tvSexValue = tvSexValue;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil.getDefaultComponent() for callers without a custom component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the tree to root; false uses root, if any, only for layout
        // params.
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation with no parent.
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
    }

    public static ActivitySettingBinding bind(@NonNull View view) {
        // Uses the same default component as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when view roots an activity_setting tree.
        return (ActivitySettingBinding) bind(component, view, R.layout.activity_setting);
    }
}
