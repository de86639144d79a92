/*
 * Binds item_feedback_add, whose root is a LinearLayoutCompat. The constructor maps only the root
 * into a one-slot array, since no child view is looked up by id. It then tags the root and marks
 * the binding dirty. This binding has no variables and no observed fields, so a rebind just clears
 * the flag.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemFeedbackAddBindingImpl extends ItemFeedbackAddBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child view gets a slot; only the root is mapped.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayoutCompat mboundView0;
    private long mDirtyFlags = -1L;

    public ItemFeedbackAddBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 1 holds the root alone, at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemFeedbackAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields, and no views beyond the root go to the parent.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        // Clears the mapping tag; setRootTag then ties this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first rebind, so the dirty flag drops to 0 once it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist to store, yet every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flag; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
