/*
 * Holds the views of the replace-admin layout, built from AppCompat widgets, a swipe refresh
 * container and a member list, as public final fields. The static inflate and bind methods give
 * access to R.layout.activity_replace_admin. The overloads without a component add
 * DataBindingUtil's default component and forward to deprecated overloads, which call
 * ViewDataBinding. A subclass must pass all six views, in constructor order, for the fields to
 * match the layout.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelledor.smartbox.R;

public abstract class ActivityReplaceAdminBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnSubmit;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final RecyclerView rvMembers;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final AppCompatTextView tvEmpty;
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Views arrive alphabetically by field name, btnSubmit through tvTitle. A subclass passing
     * them in another order would assign the wrong view to a field.
     */
    public ActivityReplaceAdminBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton btnSubmit, AppCompatImageView ivBack, RecyclerView rvMembers
        , SwipeRefreshLayout swipeRefresh, AppCompatTextView tvEmpty, AppCompatTextView tvTitle
    ) {
        // The base ViewDataBinding is set up before any view field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.ivBack = ivBack;
        this.rvMembers = rvMembers;
        this.swipeRefresh = swipeRefresh;
        this.tvEmpty = tvEmpty;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityReplaceAdminBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // attachToRoot chooses between adding the inflated view to root and only borrowing root's
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReplaceAdminBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReplaceAdminBinding bind(@NonNull View view) {
        // Creates a binding for a view that already exists, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityReplaceAdminBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // ViewDataBinding inflates by layout id and returns the matching binding type.
        return ViewDataBinding.<ActivityReplaceAdminBinding>inflateInternal(inflater, R.layout.activity_replace_admin, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityReplaceAdminBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // With no parent and no attach, the view gets no parent layout parameters.
        return ViewDataBinding.<ActivityReplaceAdminBinding>inflateInternal(inflater, R.layout.activity_replace_admin, null, false, component);
    }

    @Deprecated
    public static ActivityReplaceAdminBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast holds only for a view from this layout, which the layout id identifies.
        return (ActivityReplaceAdminBinding)bind(component, view, R.layout.activity_replace_admin);
    }
}
