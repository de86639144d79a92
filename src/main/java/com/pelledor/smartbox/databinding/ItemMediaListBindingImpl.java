/*
 * Concrete binding for item_media_list. ViewDataBinding.mapBindings fills a four-slot array: slot
 * 0 is the root ConstraintLayout and slots 1 to 3 are the cover, title and subtitle found through
 * sViewsWithIds. The private constructor hands the slots to the parent fields, sets the dirty flag
 * and requests a rebind. No variables are kept, so executeBindings just resets the flag.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.pelledor.smartbox.R;

public class ItemMediaListBindingImpl extends ItemMediaListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots 1 to 3; the array size 4 passed to mapBindings is one more than the
     * highest slot, leaving room for the root at 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_subtitle, 3);
    }

    public ItemMediaListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemMediaListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvSubtitle takes slot 3 and tvTitle slot 2, matching the ids put in sViewsWithIds above.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag so setRootTag can attach this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The value 1 is the only dirty bit; hasPendingBindings reports true until
            // executeBindings sets 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, since this binding keeps no variables.
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
