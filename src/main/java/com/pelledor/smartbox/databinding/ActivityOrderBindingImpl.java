/*
 * Connects the order screen layout to typed view fields through the Android data binding library.
 * A static id table gives each of 22 views a slot in the array that mapBindings fills from the
 * inflated root. The constructor casts those slots into the parent class's view fields and keeps
 * slot 0 as the root layout. Rebind state is a single dirty-flag word. invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under the instance lock. No
 * variables or observable fields are bound, so a rebind only clears the flag.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public class ActivityOrderBindingImpl extends ActivityOrderBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here and resolves every slot
     * from the id table alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // numbering starts at 1. Changing a slot number here also requires changing the matching
        // cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.svContent, 3);
        sViewsWithIds.put(R.id.layoutTop, 4);
        sViewsWithIds.put(R.id.ivServiceCover, 5);
        sViewsWithIds.put(R.id.tvStatus, 6);
        sViewsWithIds.put(R.id.tvServiceName, 7);
        sViewsWithIds.put(R.id.tvReserveTime, 8);
        sViewsWithIds.put(R.id.tvServiceAddress, 9);
        sViewsWithIds.put(R.id.tvOrderContact, 10);
        sViewsWithIds.put(R.id.tvOrderNo, 11);
        sViewsWithIds.put(R.id.tvCopyOrderNo, 12);
        sViewsWithIds.put(R.id.tvUnitPrice, 13);
        sViewsWithIds.put(R.id.tvQuantity, 14);
        sViewsWithIds.put(R.id.tvTotalPrice, 15);
        sViewsWithIds.put(R.id.tvServiceStaffName, 16);
        sViewsWithIds.put(R.id.tvServiceStaffPhone, 17);
        sViewsWithIds.put(R.id.btnCancelOrder, 18);
        sViewsWithIds.put(R.id.layoutBottomBar, 19);
        sViewsWithIds.put(R.id.tvBottomUnitPrice, 20);
        sViewsWithIds.put(R.id.tvBottomTotalPrice, 21);
        sViewsWithIds.put(R.id.btnPay, 22);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 23 sizes the bindings array: 22 id slots plus the root in slot 0. It must
        // exceed the largest slot number in the id table, or that view has no place in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is tracked. The casts follow the
        // parent constructor's parameter order, not slot order: btnCancelOrder is passed first and
        // comes from slot 18, while btnPay comes from slot 22.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the inflated root carried; setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first rebind request sees a complete
        // binding. It also replaces the all-ones initial flag with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means work is pending. The lock keeps this write from
                // interleaving with the clear in executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling a rebind never holds this object's
        // monitor.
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
        // This layout declares no binding variables. The id and value are ignored, and true is
        // returned for every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this path never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to push into the views, so a rebind only resets the flag to 0.
            // After that, hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // Nonzero while a rebind is pending
    private long mDirtyFlags = 0xffffffffffffffffL;
}
