/*
 * Fills the login binding from an inflated tree. The public constructor maps the root and seven
 * ids into an eight-slot array. The private constructor casts the slots to buttons, a check box,
 * edit texts and text views, and hands them to the parent. It then tags the root LinearLayout and
 * schedules a first rebind. No variables are declared, so executeBindings just clears the dirty
 * flags.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. invalidateAll sets 1 and executeBindings sets 0, and
     * hasPendingBindings reports non-zero.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: slot 0 for the root and 1 to 7 for the ids put in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order. btLoginBind comes from slot 4 before
        // btLoginCode from slot 3, and the edit texts come from slots 2 and 1.
        super(bindingComponent, root, 0, (Button) bindings[4], (Button) bindings[3], (CheckBox) bindings[5], ((AppCompatEditText) bindings[2]), ((AppCompatEditText) bindings[1]), ((TextView) bindings[6]), ((TextView) bindings[7]));
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Keeps this binding on the root so the root's binding can be found later. invalidateAll
        // then makes the first pass run.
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
        viewsWithIds.put(R.id.et_login_num, 1);
        sViewsWithIds.put(R.id.et_login_code, 2);
        sViewsWithIds.put(R.id.bt_login_code, 3);
        sViewsWithIds.put(R.id.bt_login_bind, 4);
        sViewsWithIds.put(R.id.cb_login, 5);
        sViewsWithIds.put(R.id.tv_login_read, 6);
        sViewsWithIds.put(R.id.tv_login_read2, 7);
    }
}
