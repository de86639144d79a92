/*
 * Creates the replace-admin binding from an inflated root. A six-entry id table tells mapBindings
 * which slot each view goes in, and the resulting 7-slot array is cast into the parent's fields,
 * with slot 0 kept as the root. The layout's view ids are snake_case while the fields are
 * camelCase; the slot numbers link the two. Rebind state is a dirty-flag word guarded by the
 * instance lock. It is set by invalidateAll and cleared by executeBindings.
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

public class ActivityReplaceAdminBindingImpl extends ActivityReplaceAdminBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so only the id table is used.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers link the snake_case layout ids to the camelCase fields, for example
        // R.id.rv_members in slot 4 becomes rvMembers.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.rv_members, 4);
        sViewsWithIds.put(R.id.tv_empty, 5);
        sViewsWithIds.put(R.id.btn_submit, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityReplaceAdminBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: 6 mapped ids plus the root at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityReplaceAdminBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the parent parameter order: btnSubmit from slot 6 first, then ivBack from slot
        // 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first rebind sees a finished binding. The
        // starting all-ones flag is replaced with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requested outside the synchronized block so the monitor is not held while scheduling.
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
        boolean variableSet = true;
            // No variables exist, so every call returns true without storing anything.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this always declines to rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole rebind and clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // Nonzero while a rebind is pending
    private long mDirtyFlags = 0xffffffffffffffffL;
}
