/*
 * Fills the healthy-file binding from an inflated tree. The public constructor asks the library to
 * map the root and thirteen ids into a fourteen-slot array. The private constructor casts each
 * slot to its view type and hands the views to the parent in its parameter order. It then tags the
 * root and marks everything dirty so a rebind is scheduled. No variables exist, so executeBindings
 * only clears the flags.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

public class ActivityHealthyFileBindingImpl extends ActivityHealthyFileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. invalidateAll narrows it to 1, executeBindings clears it to 0,
     * and hasPendingBindings is true while it is non-zero.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public ActivityHealthyFileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 slots: slot 0 for the root ConstraintLayout and slots 1 to 13 for the ids put in the
        // static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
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

    private ActivityHealthyFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ. For example, ivAvatar comes from slot 2 and the
        // list from slot 13. A new id needs a new static entry, a larger array size above and a
        // matching argument here.
        super(bindingComponent, root, 0, ((AppCompatImageView) bindings[2]), ((AppCompatImageView) bindings[10]), ((AppCompatImageView) bindings[8]), (RecyclerView) bindings[13], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[12], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (View) bindings[1], (AppCompatImageView) bindings[7]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later lookup of the root's binding returns it.
        // invalidateAll then ensures the first pending pass runs.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared: any id is accepted, the value is ignored and true is
        // returned.
        return true;
    }

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.viewBg, 1);
        sViewsWithIds.put(R.id.ivAvatar, 2);
        sViewsWithIds.put(R.id.tvHfArrow, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvUserInf, 5);
        sViewsWithIds.put(R.id.tvMoreInf, 6);
        sViewsWithIds.put(R.id.viewHD, 7);
        sViewsWithIds.put(R.id.ivDevArrow, 8);
        sViewsWithIds.put(R.id.tvMoreInfDev, 9);
        sViewsWithIds.put(R.id.ivBindBg, 10);
        sViewsWithIds.put(R.id.tvBindState, 11);
        sViewsWithIds.put(R.id.tvHealth, 12);
        sViewsWithIds.put(R.id.rv, 13);
    }
}
