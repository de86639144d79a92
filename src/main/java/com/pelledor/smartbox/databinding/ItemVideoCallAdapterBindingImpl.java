/*
 * Concrete binding for item_video_call_adapter. It maps the inflated views into a four-slot array
 * and keeps one dirty bit for rebinding. The root LinearLayout takes slot 0, and the three views
 * named in sViewsWithIds take slots 1 to 3. The private constructor passes slots 1 to 3 to the
 * base class in its parameter order. Because the layout declares no variables, a rebind only
 * resets the flag.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelledor.smartbox.R;

public class ItemVideoCallAdapterBindingImpl extends ItemVideoCallAdapterBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_video_phone, 1);
        sViewsWithIds.put(R.id.tv_context, 2);
        // Slots run 1 to 3, so mapBindings is called with size 4 to leave slot 0 for the root.
        sViewsWithIds.put(R.id.tv_time_min, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemVideoCallAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The this(...) chain lets mapBindings produce the views before the super call that needs
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemVideoCallAdapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is iv_video_phone, slot 2 is tv_context and slot 3 is tv_time_min, which here
        // happens to match the base constructor's argument order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then records this binding on the root for later
        // lookup from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 0x1 makes hasPendingBindings true until executeBindings
                // runs; requestRebind schedules that pass.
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
        // Returns true for any id and stores nothing, since there are no variables to hold.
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
            // Clearing the flag is the entire pass because no view property depends on data here.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
