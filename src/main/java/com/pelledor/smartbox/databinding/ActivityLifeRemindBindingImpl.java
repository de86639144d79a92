/*
 * Builds the life-remind binding from an inflated tree. The public constructor maps the root and
 * six ids into a seven-slot array. The private constructor casts the slots, including a
 * SlideRecyclerView and a SwipeRefreshLayout, and passes them to the parent. It then tags the root
 * LinearLayout and marks the binding dirty. No variables or observed fields exist, so a rebind
 * only clears the flags.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelledor.smartbox.R;
import com.pelledor.smartbox.widget.SlideRecyclerView;

public class ActivityLifeRemindBindingImpl extends ActivityLifeRemindBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. invalidateAll sets it to 1 and executeBindings to 0, and pending
     * means non-zero.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public ActivityLifeRemindBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: 0 is the root, and 1 to 6 are the ids in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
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

    private ActivityLifeRemindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order, not slot order: back 1, list 5, refresh layout 4, then text views 3, 6
        // and 2. Changing an id's slot means changing its index here too.
        super(bindingComponent, root, 0, ((AppCompatImageView) bindings[1]), ((SlideRecyclerView) bindings[5]), ((SwipeRefreshLayout) bindings[4]), (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first executePendingBindings pass does run.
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
        viewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_add, 3);
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.rv_life_remind, 5);
        sViewsWithIds.put(R.id.tv_empty, 6);
    }
}
