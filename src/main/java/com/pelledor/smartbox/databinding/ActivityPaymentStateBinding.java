/*
 * Declares the view fields of the payment state layout: status texts, an order id text, a back
 * icon, three action buttons and their containers. Static methods either inflate
 * R.layout.activity_payment_state or bind an existing view to it. The overloads without a
 * component fetch DataBindingUtil's default component and delegate to the deprecated overloads,
 * which do the actual ViewDataBinding call. A subclass constructs the binding by passing all ten
 * views to the constructor. Each view is then held in a public final field for callers to use
 * directly.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public abstract class ActivityPaymentStateBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnCheckStatus;
    @NonNull
    public final TextView btnGoPay;
    @NonNull
    public final TextView btnViewOrder;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout layoutButtons;
    @NonNull
    public final LinearLayout layoutCard;
    @NonNull
    public final ConstraintLayout layoutTopBar;
    @NonNull
    public final TextView tvOrderId;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvStatusDesc;

    /**
     * The view parameters are ordered alphabetically by field name, from btnCheckStatus to
     * tvStatusDesc. A subclass must pass its views in this order.
     */
    public ActivityPaymentStateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnCheckStatus, TextView btnGoPay, TextView btnViewOrder
        , ImageView ivBack, LinearLayout layoutButtons, LinearLayout layoutCard
        , ConstraintLayout layoutTopBar, TextView tvOrderId, TextView tvStatus
        , TextView tvStatusDesc
    ) {
        // Java requires the super call first; each view is then stored once in its final field.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCheckStatus = btnCheckStatus;
        this.btnGoPay = btnGoPay;
        this.btnViewOrder = btnViewOrder;
        this.ivBack = ivBack;
        this.layoutButtons = layoutButtons;
        this.layoutCard = layoutCard;
        this.layoutTopBar = layoutTopBar;
        this.tvOrderId = tvOrderId;
        this.tvStatus = tvStatus;
        this.tvStatusDesc = tvStatusDesc;
    }

    @NonNull
    public static ActivityPaymentStateBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Fills in the default component. When attachToRoot is false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPaymentStateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, through the component-taking overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPaymentStateBinding bind(@NonNull View view) {
        // Wraps an already inflated view rather than inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPaymentStateBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Passes the layout id so ViewDataBinding inflates the payment state layout and returns
        // its binding.
        return ViewDataBinding.<ActivityPaymentStateBinding>inflateInternal(inflater, R.layout.activity_payment_state, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityPaymentStateBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Null parent with attachToRoot false yields a detached view with no parent layout
        // parameters.
        return ViewDataBinding.<ActivityPaymentStateBinding>inflateInternal(inflater, R.layout.activity_payment_state, null, false, component);
    }

    @Deprecated
    public static ActivityPaymentStateBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast relies on the view belonging to this layout, identified to ViewDataBinding by
        // the layout id.
        return (ActivityPaymentStateBinding)bind(component, view, R.layout.activity_payment_state);
    }
}
