/*
 * Binds item_diagnose_log, whose root is a LinearLayout. The public constructor collects the root
 * and three id-tagged text views into a four-slot array. The private constructor passes them to
 * the parent's fields in parameter order. This binding has no variables and no observed fields, so
 * a rebind only resets the dirty flag.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public class ItemDiagnoseLogBindingImpl extends ItemDiagnoseLogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final LinearLayout mboundView0;
    static {
        sViewsWithIds.put(R.id.tv_summary, 1);
        sViewsWithIds.put(R.id.tv_prescription, 2);
        sViewsWithIds.put(R.id.tv_review, 3);
    }
    /**
     * Holds -1 (pending) until invalidateAll sets it to 1. executeBindings returns it to 0.
     */
    private long mDirtyFlags = -1L;

    public ItemDiagnoseLogBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the root plus the three entries in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemDiagnoseLogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order. tv_prescription sits in slot 2, tv_review in
        // slot 3 and tv_summary in slot 1, to match the parameters prescription, review, summary.
        super(bindingComponent, root, 0, (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag read during mapping, before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, so hasPendingBindings reports true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Defers the work to executeBindings on a later frame.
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
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is stored, yet every variable id is reported as set.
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
            // Only clears the flag; the text views keep whatever the caller sets on them.
            mDirtyFlags = 0;
        }
    }
}
