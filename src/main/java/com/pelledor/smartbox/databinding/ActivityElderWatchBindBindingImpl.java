/*
 * Creates the elder-watch binding from an inflated view tree and keeps a single dirty flag. The
 * public constructor lets ViewDataBinding.mapBindings fill a seven-slot array with the root plus
 * six id-tagged views. The private constructor then casts the slots into the base-class fields and
 * the root ConstraintLayout. invalidateAll, hasPendingBindings and executeBindings only set, test
 * and clear that flag under the object's lock, since no variables or observable fields feed any
 * view.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public class ActivityElderWatchBindBindingImpl extends ActivityElderWatchBindBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutToolbar, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.layoutScanner, 3);
        sViewsWithIds.put(R.id.zxingView, 4);
        sViewsWithIds.put(R.id.etCodeInput, 5);
        sViewsWithIds.put(R.id.btnSubmit, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityElderWatchBindBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 7 equals the highest slot in sViewsWithIds plus one (6 + 1). A smaller count
        // would make the read of bindings[6] below run past the end of the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityElderWatchBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (cn.bingoogolapple.qrcode.zxing.ZXingView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag is cleared, and setRootTag then records this binding on the root so
        // it can be looked up from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is shared with hasPendingBindings and executeBindings, so setting the flag here
        // and clearing it there do not interleave. The field starts with every bit set, and the
        // constructor's call narrows it to the single bit 0x1.
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
