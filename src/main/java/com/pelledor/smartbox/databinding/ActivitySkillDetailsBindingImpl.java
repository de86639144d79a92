/*
 * Concrete binding for activity_skill_details. A static table maps each view id to a slot in a
 * ten-entry array. mapBindings fills that array from the inflated root, with slot 0 holding the
 * root LinearLayout, and the private constructor hands slots 1 to 9 to the base-class fields. The
 * layout declares no variables, so the only state is one dirty flag: invalidateAll sets it and
 * asks for a rebind, and executeBindings clears it.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

/**
 * Binds activity_skill_details. The layout declares no variables, so executeBindings only resets
 * the dirty flags.
 */
public class ActivitySkillDetailsBindingImpl extends ActivitySkillDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must match the indexes the private constructor reads; for example Ll_skill_bg
     * is put at 4, and bindings[4] becomes LlSkillBg.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.Rl_base_bg, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.Ll_skill_bg, 4);
        sViewsWithIds.put(R.id.iv_icon, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_skill_title, 7);
        sViewsWithIds.put(R.id.tv_detail, 8);
        sViewsWithIds.put(R.id.rl_skill_details, 9);
    }

    public ActivitySkillDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the root in slot 0 plus the nine ids in the table; sIncludes is null because no
        // layout is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivitySkillDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (RelativeLayout) bindings[1],
                (AppCompatImageView) bindings[2], (ImageView) bindings[5], (RecyclerView) bindings[9],
                (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used. The same lock guards the flag in hasPendingBindings and
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observed object can change and require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
