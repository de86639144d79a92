/*
 * Declares typed view fields for the order list layout and the static entry points that inflate
 * that layout or bind an existing view to it. The short inflate overloads and the single-argument
 * bind fill in the default binding component. They forward to deprecated overloads, which call
 * ViewDataBinding with R.layout.activity_order_list. A concrete subclass supplies the views
 * through the constructor. The fields are final, so each view stays fixed for the life of the
 * binding.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelledor.smartbox.R;

public abstract class ActivityOrderListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvOrderList;
    @NonNull
    public final RecyclerView rvStatusTabs;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vTopDivider;

    /**
     * Hands the component, root and local field count to ViewDataBinding before storing the views.
     * A subclass must pass the views in exactly this parameter order, or the wrong view lands in a
     * field.
     */
    public ActivityOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBack, RecyclerView rvOrderList, RecyclerView rvStatusTabs
        , SwipeRefreshLayout swipeRefreshLayout, TextView tvEmpty, TextView tvTitle
        , View vTopDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.rvOrderList = rvOrderList;
        this.rvStatusTabs = rvStatusTabs;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvEmpty = tvEmpty;
        this.tvTitle = tvTitle;
        this.vTopDivider = vTopDivider;
    }

    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil. attachToRoot decides whether the
        // inflated view is added to root or only takes its layout parameters from it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument deprecated overload, with the default component filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderListBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of creating a new one, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return ViewDataBinding.<ActivityOrderListBinding>inflateInternal(inflater, R.layout.activity_order_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the result is detached and gets no
        // layout parameters from a parent.
        return ViewDataBinding.<ActivityOrderListBinding>inflateInternal(inflater, R.layout.activity_order_list, null, false, component);
    }

    @Deprecated
    public static ActivityOrderListBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast assumes the view comes from this layout. The layout id tells ViewDataBinding
        // which binding to build for it.
        return (ActivityOrderListBinding)bind(component, view, R.layout.activity_order_list);
    }
}
