/*
 * Wires the health-record screen's inflated view tree to the generated binding. The public
 * constructor has the library collect views by id into a five-slot array. The private constructor
 * then hands those views to the parent, tags the root and schedules a first rebind. The layout
 * declares no variables or observable fields, so a rebind only clears the dirty flags.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

public class ActivityHealthRecordBindingImpl extends ActivityHealthRecordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. invalidateAll sets it to 1, executeBindings clears it to 0, and
     * hasPendingBindings reports whether it is non-zero.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public ActivityHealthRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 5 is slot 0 for the root plus the four ids from the static block, whose mapped
        // values 1 to 4 are their slot indexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public void executeBindings() {
        // Locked on this because invalidateAll may set the flags from another thread while a
        // rebind runs.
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

    private ActivityHealthRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent's parameter order, not slot order: the image from slot 1,
        // the list from slot 3, then the text views from slots 4 and 2.
        super(bindingComponent, root, 0, ((ImageView) bindings[1]), (RecyclerView) bindings[3], (TextView) bindings[4], ((TextView) bindings[2]));
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        viewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.rvRecords, 3);
        sViewsWithIds.put(R.id.tvEmpty, 4);
    }
}
