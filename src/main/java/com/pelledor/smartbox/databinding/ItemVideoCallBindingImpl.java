/*
 * Concrete binding for item_video_call. It fills a three-slot array through mapBindings and tracks
 * rebinding with one dirty bit. The root LinearLayout is in slot 0, tv_time in slot 1 and
 * rv_item_video in slot 2. The private constructor reorders slots 2 and 1 to match the base
 * constructor's parameters. There are no variables, so executeBindings only clears the flag.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

public class ItemVideoCallBindingImpl extends ItemVideoCallBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_time, 1);
        // The slot order here differs from the base class's field order, which is why the
        // constructor below passes bindings[2] before bindings[1].
        sViewsWithIds.put(R.id.rv_item_video, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemVideoCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers slot 0 for the root plus slots 1 and 2; the this(...) chain maps views
        // before the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemVideoCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[2] is rv_item_video and goes first as the RecyclerView argument,
        // and bindings[1] is tv_time and goes second as the TextView.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x1 marks a pending rebind, and requestRebind schedules
                // executeBindings to clear it.
                mDirtyFlags = 0x1L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and discarded, since the binding keeps no variables.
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
            // Resetting to 0 makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
