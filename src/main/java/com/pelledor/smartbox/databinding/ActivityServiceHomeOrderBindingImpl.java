/*
 * Concrete binding for the service home-order layout. The public constructor asks mapBindings to
 * resolve a 39-slot array, with the root in slot 0 and each id-tagged view in the slot given by
 * sViewsWithIds. The private constructor hands those views to the base constructor in its
 * parameter order. No variables or observable fields exist, so setVariable stores nothing,
 * onFieldChange ignores changes and executeBindings only clears the dirty flag. hasPendingBindings
 * reports that flag, which is guarded by the instance lock.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public class ActivityServiceHomeOrderBindingImpl extends ActivityServiceHomeOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because there are no included layouts to resolve.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 38 with no gaps. Adding a view needs a new slot, a larger count passed to
        // mapBindings and a matching cast in the private constructor.
        sViewsWithIds.put(R.id.layoutTopBar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.layoutProcess, 3);
        sViewsWithIds.put(R.id.layoutServiceCard, 4);
        sViewsWithIds.put(R.id.tvServiceName, 5);
        sViewsWithIds.put(R.id.tvPriceLabel, 6);
        sViewsWithIds.put(R.id.tvPrice, 7);
        sViewsWithIds.put(R.id.layoutTags, 8);
        sViewsWithIds.put(R.id.tvSecondCategory, 9);
        sViewsWithIds.put(R.id.tvHospitalSecondTag, 10);
        sViewsWithIds.put(R.id.tvDuration, 11);
        sViewsWithIds.put(R.id.layoutQuantity, 12);
        sViewsWithIds.put(R.id.btnDecrease, 13);
        sViewsWithIds.put(R.id.tvQuantity, 14);
        sViewsWithIds.put(R.id.btnIncrease, 15);
        sViewsWithIds.put(R.id.layoutHospitalInfo, 16);
        sViewsWithIds.put(R.id.ivHospital, 17);
        sViewsWithIds.put(R.id.tvHospitalName, 18);
        sViewsWithIds.put(R.id.tvHospitalAddress, 19);
        sViewsWithIds.put(R.id.layoutOrderForm, 20);
        sViewsWithIds.put(R.id.tvCareUserTitle, 21);
        sViewsWithIds.put(R.id.btnAddCareUser, 22);
        sViewsWithIds.put(R.id.dividerCareUser, 23);
        sViewsWithIds.put(R.id.tvReserveTime, 24);
        sViewsWithIds.put(R.id.tvServiceAddress, 25);
        sViewsWithIds.put(R.id.dividerAfterAddress, 26);
        sViewsWithIds.put(R.id.tvDetailAddressLabel, 27);
        sViewsWithIds.put(R.id.etDetailAddress, 28);
        sViewsWithIds.put(R.id.dividerAfterDetail, 29);
        sViewsWithIds.put(R.id.tvHospitalInForm, 30);
        sViewsWithIds.put(R.id.dividerAfterHospital, 31);
        sViewsWithIds.put(R.id.etDepartment, 32);
        sViewsWithIds.put(R.id.etRemark, 33);
        sViewsWithIds.put(R.id.tvNotice, 34);
        sViewsWithIds.put(R.id.tvProductIntro, 35);
        sViewsWithIds.put(R.id.layoutBottom, 36);
        sViewsWithIds.put(R.id.cbAgreement, 37);
        sViewsWithIds.put(R.id.btnConfirmOrder, 38);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityServiceHomeOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the slot count: 38 ids plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityServiceHomeOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's alphabetical parameter list, not slot order: slot 22
        // (btnAddCareUser) comes first and slot 5 (tvServiceName) last. Each cast must match the
        // view's real class, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.CheckBox) bindings[37]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[23]
            , (android.widget.EditText) bindings[32]
            , (android.widget.EditText) bindings[28]
            , (android.widget.EditText) bindings[33]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag now that mapBindings has placed the root in slot 0.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so later lookups from the view return it.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class sets, and it replaces the all-ones start value.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, both arguments are ignored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False because no observable fields are registered, so no change calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound from expressions, so the pass only resets the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
