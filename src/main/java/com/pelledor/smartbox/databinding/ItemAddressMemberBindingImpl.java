/*
 * Binds item_address_member, whose root is a ConstraintLayout. The public constructor walks the
 * view tree once and collects the root plus seven id-tagged views into an eight-slot array. The
 * private constructor then hands those slots to the parent's fields. This binding has no variables
 * and observes no fields, so a rebind only clears the dirty flag.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public class ItemAddressMemberBindingImpl extends ItemAddressMemberBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout mboundView0;
    static {
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_admin, 3);
        sViewsWithIds.put(R.id.ll_permission, 4);
        sViewsWithIds.put(R.id.tv_monitor_status, 5);
        sViewsWithIds.put(R.id.tv_health_status, 6);
        sViewsWithIds.put(R.id.iv_video, 7);
    }
    /**
     * Starts with every bit set, so the binding counts as pending from the start. invalidateAll
     * sets it to 1, and executeBindings returns it to 0.
     */
    private long mDirtyFlags = -1L;

    public ItemAddressMemberBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemAddressMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds. For example, tv_name was put at 2, so bindings[2] becomes
        // tvName, and iv_video at 7 becomes ivVideo.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[7], (LinearLayout) bindings[4], (TextView) bindings[3],
                (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that the mapping step read on the root. setRootTag then records this
        // binding on the root, so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock the writers use, so a value set on another thread
            // is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here to store into, so any id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no change ever triggers a rebind.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; a pass only resets the flag, so hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }
}
