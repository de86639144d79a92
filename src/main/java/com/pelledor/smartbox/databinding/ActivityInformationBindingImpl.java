/*
 * Maps the information layout's inflated tree into its binding. The public constructor asks the
 * library for a five-slot array keyed by the ids in the static block. The private constructor
 * casts the slots and passes them to the parent, tags the root LinearLayout and schedules a first
 * rebind. With no variables or observed fields, rebinding only resets the dirty flags.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

public class ActivityInformationBindingImpl extends ActivityInformationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. invalidateAll sets 1, executeBindings sets 0, and
     * hasPendingBindings tests for non-zero.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public ActivityInformationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: slot 0 for the root and 1 to 4 for iv_back, rv_information, tv_empty and
        // progress_bar, in the static block's order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            } else {
                return true;
            }
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private ActivityInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. The progress bar therefore comes from
        // slot 4, ahead of the list from slot 2 and the text from slot 3.
        super(bindingComponent, root, 0, ((AppCompatImageView) bindings[1]), ((ProgressBar) bindings[4]), (RecyclerView) bindings[2], ((TextView) bindings[3]));
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        // Keeps this binding on the root view so the root's binding can be looked up later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.rv_information, 2);
        sViewsWithIds.put(R.id.tv_empty, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
    }
}
