/*
 * Links the booking screen's ConstraintLayout root and sixteen id-bearing views to the fields of
 * ActivityBookTimeBinding. A static table maps the ids to slots 1 to 16, and mapBindings gathers
 * the views into a 17-slot array. The private constructor forwards them in the parent's parameter
 * order. The only mutable state is a dirty-flag word. invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it under the same lock, and executeBindings clears it.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public class ActivityBookTimeBindingImpl extends ActivityBookTimeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each slot is used once; the overlay views, from layoutCalendarOverlay at 11 through
        // rvCalendarDays at 16, take the highest slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutHeader, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.layoutDateTabs, 4);
        sViewsWithIds.put(R.id.rvDateTabs, 5);
        sViewsWithIds.put(R.id.ivCalendar, 6);
        sViewsWithIds.put(R.id.rvTimeSlots, 7);
        sViewsWithIds.put(R.id.layoutButtons, 8);
        sViewsWithIds.put(R.id.btnConfirm, 9);
        sViewsWithIds.put(R.id.btnCancel, 10);
        sViewsWithIds.put(R.id.layoutCalendarOverlay, 11);
        sViewsWithIds.put(R.id.layoutCalendarSheet, 12);
        sViewsWithIds.put(R.id.btnPrevMonth, 13);
        sViewsWithIds.put(R.id.tvCalendarMonth, 14);
        sViewsWithIds.put(R.id.btnNextMonth, 15);
        sViewsWithIds.put(R.id.rvCalendarDays, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBookTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 covers slot 0 for the root plus slots 1 to 16 from the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityBookTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow parameter order, not slot order: btnCancel is slot 10, btnConfirm 9,
        // btnNextMonth 15 and btnPrevMonth 13. Changing an id's slot means changing its index here
        // as well.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 holds the root layout, cast here to ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read in hasPendingBindings on
        // another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs outside the lock, so the binding's monitor is not held while the
        // rebind is scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is accepted and its value discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no observed change marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
