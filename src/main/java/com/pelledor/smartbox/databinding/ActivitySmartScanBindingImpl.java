/*
 * Implements the smart scan binding by locating the layout's 33 views once and tracking a dirty
 * flag for pending rebinds. A static table maps each view id to a slot in an array that
 * mapBindings fills. The private constructor casts those slots into the parent's fields, tags the
 * root and marks everything dirty. invalidateAll sets the flag and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports it, each under the instance lock. The
 * view model is only stored, because executeBindings writes nothing to the views.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public class ActivitySmartScanBindingImpl extends ActivitySmartScanBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 32, and slot 0 holds the root ConstraintLayout, which is why
        // mapBindings is asked for 33 entries. For example, the view with id btnQrManage lands in
        // slot 32 and becomes the first view argument of the parent constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutToolbar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.ivQrScan, 4);
        sViewsWithIds.put(R.id.layoutDashboard, 5);
        sViewsWithIds.put(R.id.cardMyDevices, 6);
        sViewsWithIds.put(R.id.tvMyDeviceLabel, 7);
        sViewsWithIds.put(R.id.tvMyDeviceCount, 8);
        sViewsWithIds.put(R.id.tvOnlineCount, 9);
        sViewsWithIds.put(R.id.tvOfflineCount, 10);
        sViewsWithIds.put(R.id.rvDeviceOverview, 11);
        sViewsWithIds.put(R.id.rowRingDevice, 12);
        sViewsWithIds.put(R.id.tvRingStatus, 13);
        sViewsWithIds.put(R.id.rowBloodPressureDevice, 14);
        sViewsWithIds.put(R.id.tvBloodPressureStatus, 15);
        sViewsWithIds.put(R.id.rowElderWatchDevice, 16);
        sViewsWithIds.put(R.id.tvElderWatchStatus, 17);
        sViewsWithIds.put(R.id.layoutBluetoothPage, 18);
        sViewsWithIds.put(R.id.tvAddedTitle, 19);
        sViewsWithIds.put(R.id.recyclerViewAdded, 20);
        sViewsWithIds.put(R.id.tvAvailableTitle, 21);
        sViewsWithIds.put(R.id.pbScanning, 22);
        sViewsWithIds.put(R.id.tvAvailableHint, 23);
        sViewsWithIds.put(R.id.recyclerViewAvailable, 24);
        sViewsWithIds.put(R.id.layoutQrPage, 25);
        sViewsWithIds.put(R.id.cardQrDevice, 26);
        sViewsWithIds.put(R.id.ivQrDeviceIcon, 27);
        sViewsWithIds.put(R.id.tvQrDeviceName, 28);
        sViewsWithIds.put(R.id.tvQrDeviceModel, 29);
        sViewsWithIds.put(R.id.tvQrDeviceStatus, 30);
        sViewsWithIds.put(R.id.tvQrDeviceBattery, 31);
        sViewsWithIds.put(R.id.btnQrManage, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so a binding already counts as pending before invalidateAll runs.
     * Any non-zero value means pending.
     */
    private long mDirtyFlags = -1L;

    public ActivitySmartScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an array of 33 entries, indexed
        // by the slots in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivitySmartScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, meaning no observable fields are tracked. Each cast must
        // match the view's real type in the layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ScrollView) bindings[18]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.ScrollView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears whatever tag the root view carried. The binding's own record on the root is set
        // by setRootTag just after.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so later lookups of the binding from that view
        // return this instance.
        setRootTag(root);
        // Runs last, after every field is assigned, because it may schedule executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks the binding dirty. executeBindings resets it to 0.
                mDirtyFlags = 0x2L;
        }
        // Schedules a later executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag, including the initial -1L, means a rebind is owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is routed to setViewModel, and the cast there throws if the object is
        // not a SmartScanViewModel. For any other id, nothing is stored and false is returned.
        if (2 == variableId) {
            setViewModel((com.pelledor.smartbox.vm.SmartScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelledor.smartbox.vm.SmartScanViewModel ViewModel) {
        // Only stores the reference. No dirty flag is set and no rebind is requested, and
        // executeBindings does not read the field.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass, because no view is updated from data.
            mDirtyFlags = 0;
        }
    }
}
