/*
 * Gives typed access to the eighteen views of the fragment_user layout and holds one bound
 * variable, a UserViewModel. The concrete subclass passes the views into the constructor, which
 * keeps them in final fields. The view model lives in the mutable mVm field, which the subclass's
 * setVm writes and getVm reads. Each static inflate and bind overload resolves to the
 * ViewDataBinding helpers with R.layout.fragment_user. The overloads without a component touch
 * DataBindingUtil's default component first and then pass a null component.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;
import com.pelledor.smartbox.vm.UserViewModel;

public abstract class FragmentUserBinding extends ViewDataBinding {

    public final AppCompatTextView btnBloodPressureWatch;

    public final AppCompatTextView btnElderlyWatch;

    public final AppCompatTextView btnSmartRing;

    public final AppCompatImageView ivAvatar;

    public final AppCompatImageView ivFamilyArrow;

    public final AppCompatImageView ivFamilyAvatar;

    public final AppCompatImageView ivRing;

    public final AppCompatImageView ivSettings;

    public final AppCompatImageView ivUserTop;

    public final ConstraintLayout layoutCurrentFamilyMember;

    public final ConstraintLayout layoutFamilyCircle;

    public final ProgressBar progressFamilyMembers;

    public final RecyclerView rvServiceItem;

    public final AppCompatTextView tvFamilyMemberName;

    public final AppCompatTextView tvFamilyMore;

    public final AppCompatTextView tvFamilyTitle;

    public final AppCompatTextView tvUserName;

    public final AppCompatTextView tvUserPhone;

    /**
     * Protected so that the subclass's setVm can assign it. It stays null until setVm is called.
     */
    protected UserViewModel mVm;

    public FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView btnBloodPressureWatch, AppCompatTextView btnElderlyWatch,
            AppCompatTextView btnSmartRing, AppCompatImageView ivAvatar,
            AppCompatImageView ivFamilyArrow, AppCompatImageView ivFamilyAvatar,
            AppCompatImageView ivRing, AppCompatImageView ivSettings,
            AppCompatImageView ivUserTop, ConstraintLayout layoutCurrentFamilyMember,
            ConstraintLayout layoutFamilyCircle, ProgressBar progressFamilyMembers,
            RecyclerView rvServiceItem, AppCompatTextView tvFamilyMemberName,
            AppCompatTextView tvFamilyMore, AppCompatTextView tvFamilyTitle,
            AppCompatTextView tvUserName, AppCompatTextView tvUserPhone) {
        // The base constructor takes the root and the local field count first.
        // FragmentUserBindingImpl passes 1 here, for its single observed LiveData.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBloodPressureWatch = btnBloodPressureWatch;
        this.btnElderlyWatch = btnElderlyWatch;
        this.btnSmartRing = btnSmartRing;
        this.ivAvatar = ivAvatar;
        this.ivFamilyArrow = ivFamilyArrow;
        this.ivFamilyAvatar = ivFamilyAvatar;
        this.ivRing = ivRing;
        this.ivSettings = ivSettings;
        this.ivUserTop = ivUserTop;
        this.layoutCurrentFamilyMember = layoutCurrentFamilyMember;
        this.layoutFamilyCircle = layoutFamilyCircle;
        this.progressFamilyMembers = progressFamilyMembers;
        this.rvServiceItem = rvServiceItem;
        this.tvFamilyMemberName = tvFamilyMemberName;
        this.tvFamilyMore = tvFamilyMore;
        this.tvFamilyTitle = tvFamilyTitle;
        this.tvUserName = tvUserName;
        this.tvUserPhone = tvUserPhone;
    }

    /**
     * The implementation stores the model, marks it dirty and requests a rebind. The next
     * executeBindings then observes the new model's user info LiveData in place of the old one.
     */
    public abstract void setVm(@Nullable UserViewModel vm);

    @Nullable
    public UserViewModel getVm() {
        return mVm;
    }

    /**
     * Passes the parent and the attach flag unchanged to the four-argument overload, with a null
     * component.
     */
    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the field initialises DataBindingUtil
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The typed call to inflateInternal returns this binding type for the fixed layout id.
        return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, leaving the root without parent layout params.
     */
    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
        // reading the field initialises DataBindingUtil
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and attach false return a detached root.
        return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, null, false, component);
    }

    /**
     * Binds a view already inflated from fragment_user. The view model must still be supplied
     * through setVm before any text is shown from it.
     */
    public static FragmentUserBinding bind(@NonNull View view) {
        // reading the field initialises DataBindingUtil
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static FragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the inherited bind's general result. The layout id selects the binding
        // class.
        return (FragmentUserBinding)bind(component, view, R.layout.fragment_user);
    }
}
