/*
 * Concrete binding for the accompany fragment that owns a nested bottom-layout binding and keeps
 * it in step with itself. The public constructor maps the tree into a 12-slot array: slot 0 is the
 * root ConstraintLayout and slot 1 is an inner ConstraintLayout. Slot 2 is the bottom binding
 * built from the layout included in slot 1, and slots 3 to 11 are the ids in sViewsWithIds.
 * Invalidation, pending checks, the lifecycle owner and rebinding are each forwarded to
 * layoutBottom. A change it reports with field id 0 sets bit 0x1 in mDirtyFlags.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.pelledor.smartbox.R;

@SuppressWarnings("unchecked")
public class FragmentAccompanyBindingImpl extends FragmentAccompanyBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the 12 slots. Entry 1 says the inner ConstraintLayout in
        // slot 1 holds one include, layout_accompany_bottom, whose binding fills slot 2.
        sIncludes = new IncludedLayouts(12);
        sIncludes.layouts[1] = new String[] {"layout_accompany_bottom"};
        sIncludes.indexes[1] = new int[] {2};
        sIncludes.layoutIds[1] = new int[] {R.layout.layout_accompany_bottom};
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 11 fill the rest of the array after the root, the inner layout and the
        // include.
        sViewsWithIds.put(R.id.ivHeader, 3);
        sViewsWithIds.put(R.id.cvTopBanner, 4);
        sViewsWithIds.put(R.id.ivTopBanner, 5);
        sViewsWithIds.put(R.id.ivYlfw, 6);
        sViewsWithIds.put(R.id.ivJzfw, 7);
        sViewsWithIds.put(R.id.ivHlfw, 8);
        sViewsWithIds.put(R.id.ivJdlt, 9);
        sViewsWithIds.put(R.id.cvBottomBanner, 10);
        sViewsWithIds.put(R.id.ivBottomBanner, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;

    public FragmentAccompanyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAccompanyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot 10 (cvBottomBanner) is passed
        // first. A local field count of 1 reserves observable slot 0 for layoutBottom.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.pelledor.smartbox.databinding.LayoutAccompanyBottomBinding) bindings[2]
            );
        // Makes this binding the bottom binding's container, so rebinds it requests are routed
        // through this binding.
        setContainedBinding(layoutBottom);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Both layout views get their mapped tags cleared, and only then is this binding recorded
        // on the root and the first pass scheduled.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the bit left unnamed in the flag mapping. Any non-zero value makes
                // hasPendingBindings return true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        layoutBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested binding's pending work counts as well, so a still-dirty bottom layout keeps
        // this binding pending after its own flags are cleared.
        if (layoutBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every variable id as handled but stores nothing, since the binding has no
        // variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the nested binding, so it follows the same lifecycle as this
        // binding.
        layoutBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutBottom((com.pelledor.smartbox.databinding.LayoutAccompanyBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutBottom(LayoutAccompanyBottomBinding LayoutBottom, int fieldId) {
        // Only field id 0 sets the bottom-layout bit and returns true; any other id leaves the
        // flags unchanged and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending bindings after this binding's own flags have been
        // cleared.
        executeBindingsOn(layoutBottom);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutBottom
        flag 1 (0x2L): null
    flag mapping end*/
}
