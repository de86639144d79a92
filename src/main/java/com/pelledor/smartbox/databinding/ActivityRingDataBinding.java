/*
 * Declares the ring data layout's view fields, namely sync controls, progress views, a toolbar,
 * device status texts and a list, plus a RingDataViewModel slot. setVm is abstract, so a concrete
 * subclass decides how storing the model affects the views. getVm returns whatever that subclass
 * stored in mVm. As in the other bindings here, the overloads without a component add
 * DataBindingUtil's default component and defer to deprecated overloads. Those overloads call
 * ViewDataBinding with R.layout.activity_ring_data.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;
import com.pelledor.smartbox.vm.RingDataViewModel;

public abstract class ActivityRingDataBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSync;
    @NonNull
    public final RecyclerView rvRingData;
    @NonNull
    public final ProgressBar syncProgressBar;
    @NonNull
    public final LinearLayout syncProgressContainer;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvBattery;
    @NonNull
    public final TextView tvConnectStatus;
    @NonNull
    public final TextView tvDeviceName;
    @NonNull
    public final TextView tvSyncStatus;
    /**
     * Written by the subclass's setVm and read by getVm. It is null until a model is set.
     */
    protected RingDataViewModel mVm;

    /**
     * The nine views are ordered alphabetically by field name, btnSync through tvSyncStatus. A
     * subclass must supply them in this order.
     */
    public ActivityRingDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSync, RecyclerView rvRingData, ProgressBar syncProgressBar
        , LinearLayout syncProgressContainer, Toolbar toolbar, TextView tvBattery
        , TextView tvConnectStatus, TextView tvDeviceName, TextView tvSyncStatus
    ) {
        // Base setup comes first; the views are then stored in final fields and cannot be replaced
        // later.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSync = btnSync;
        this.rvRingData = rvRingData;
        this.syncProgressBar = syncProgressBar;
        this.syncProgressContainer = syncProgressContainer;
        this.toolbar = toolbar;
        this.tvBattery = tvBattery;
        this.tvConnectStatus = tvConnectStatus;
        this.tvDeviceName = tvDeviceName;
        this.tvSyncStatus = tvSyncStatus;
    }

    /**
     * A subclass implements this to store the model in mVm. A null argument is allowed.
     */
    public abstract void setVm(@Nullable RingDataViewModel vm);

    @Nullable
    public RingDataViewModel getVm() {
        // Returns mVm directly, so it is null if setVm was never called or was called with null.
        return mVm;
    }

    @NonNull
    public static ActivityRingDataBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Default component added. attachToRoot controls whether the view joins root or only takes
        // its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRingDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRingDataBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRingDataBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The layout id tells ViewDataBinding which layout to inflate and which binding to return.
        return ViewDataBinding.<ActivityRingDataBinding>inflateInternal(inflater, R.layout.activity_ring_data, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityRingDataBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // No parent and no attach, so the inflated view has no parent layout parameters.
        return ViewDataBinding.<ActivityRingDataBinding>inflateInternal(inflater, R.layout.activity_ring_data, null, false, component);
    }

    @Deprecated
    public static ActivityRingDataBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast assumes the view was inflated from the ring data layout.
        return (ActivityRingDataBinding)bind(component, view, R.layout.activity_ring_data);
    }
}
