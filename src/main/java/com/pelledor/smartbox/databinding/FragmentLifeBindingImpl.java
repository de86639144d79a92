/*
 * Builds the concrete binding for fragment_life. The static table assigns each view id a slot, and
 * mapBindings fills the array from the root. The private constructor then casts those slots into
 * the parent's fields. One dirty bit is set by invalidateAll during construction and cleared by
 * executeBindings, which writes nothing because the class holds no variables.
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

public class FragmentLifeBindingImpl extends FragmentLifeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * -1 sets every bit, so the binding is pending from the start until invalidateAll narrows it
     * to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots begin at 1 because slot 0 is reserved for the root ConstraintLayout.
        sViewsWithIds.put(R.id.viewTopBg, 1);
        sViewsWithIds.put(R.id.tvHealthName, 2);
        sViewsWithIds.put(R.id.viewSHFW, 3);
        sViewsWithIds.put(R.id.viewYYST, 4);
        sViewsWithIds.put(R.id.viewSYGJ, 5);
        sViewsWithIds.put(R.id.viewETJY, 6);
        sViewsWithIds.put(R.id.viewStuff, 7);
    }

    public FragmentLifeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 covers the root in slot 0 plus seven mapped views in slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLifeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. The casts follow the parameter
        // order, so slot 2 (tvHealthName) comes first and slot 1 (viewTopBg) sixth.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.pelledor.smartbox.widget.LifeServiceView) bindings[6]
            , (com.pelledor.smartbox.widget.LifeServiceView) bindings[3]
            , (com.pelledor.smartbox.widget.LifeServiceView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[1]
            , (com.pelledor.smartbox.widget.LifeServiceView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then records this binding on the root through setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces an initial pending state and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a rebind is still outstanding. The check shares the lock with
            // every write to mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // With nothing to bind, execution just resets the dirty bits, so hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }
}
