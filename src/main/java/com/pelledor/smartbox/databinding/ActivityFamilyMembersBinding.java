/*
 * Gives typed access to the four views of the activity_family_members layout: a back image, a
 * toolbar ConstraintLayout, a RecyclerView and an empty-state text view. Instances come only from
 * the static factories. The public inflate and bind methods initialize the default binding
 * component and pass null as the component to the deprecated overloads. Those overloads call
 * ViewDataBinding with R.layout.activity_family_members, which inflates or binds the tree and
 * builds the concrete subclass that supplies the four views to the constructor.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

public abstract class ActivityFamilyMembersBinding extends ViewDataBinding {
    public final AppCompatImageView ivBack;

    public final ConstraintLayout layoutToolbar;

    public final RecyclerView rvFamilyMembers;

    public final AppCompatTextView tvEmpty;

    /**
     * _localFieldCount is handed directly to ViewDataBinding as the number of observable fields to
     * track, and the subclass passes 0. The views are then stored once into final fields.
     */
    public ActivityFamilyMembersBinding(Object _bindingComponent,
            View _root, int _localFieldCount,
            AppCompatImageView ivBack,
            ConstraintLayout layoutToolbar,
            RecyclerView rvFamilyMembers, AppCompatTextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.layoutToolbar = layoutToolbar;
        this.rvFamilyMembers = rvFamilyMembers;
        this.tvEmpty = tvEmpty;
    }

    public static ActivityFamilyMembersBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // makes sure the shared data binder mapper is initialized
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ActivityFamilyMembersBinding inflate(LayoutInflater inflater) {
        // makes sure the shared data binder mapper is initialized
        DataBindingUtil.getDefaultComponent();
        // This path inflates with no parent and attachToRoot false through the two-argument
        // overload. The caller must place the root itself, for example with
        // setContentView(getRoot()).
        return inflate(inflater, null);
    }

    @Deprecated
    public static ActivityFamilyMembersBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_family_members, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityFamilyMembersBinding inflate(LayoutInflater inflater,
            Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_family_members, null, false, component);
    }

    public static ActivityFamilyMembersBinding bind(View view) {
        // makes sure the shared data binder mapper is initialized
        DataBindingUtil.getDefaultComponent();
        // bind works on a view tree that already exists instead of inflating a new one, and leaves
        // the component null as the inflate methods do.
        return bind(view, null);
    }

    @Deprecated
    public static ActivityFamilyMembersBinding bind(View view,
            Object component) {
        return (ActivityFamilyMembersBinding) ViewDataBinding.bind(component, view, R.layout.activity_family_members);
    }
}
