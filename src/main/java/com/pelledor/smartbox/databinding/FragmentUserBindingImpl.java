/*
 * Binds a UserViewModel to fragment_user, showing the nickname and phone number from the model's
 * user info LiveData in tvUserName and tvUserPhone. setVm stores the model, sets dirty bit 0x2 and
 * requests a rebind. executeBindings then reads vm.getUserInfoResult(), registers that LiveData in
 * local field slot 0 and writes both texts. When that LiveData reports field id 0, onFieldChange
 * routes it to onChangeVmUserInfoResult, which sets bit 0x1 so the next rebind repeats the same
 * reads. The dirty bits are copied and cleared under the instance lock before any view work.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.compat.ViewUtils;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.UserInfoBean;

public class FragmentUserBindingImpl extends FragmentUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final NestedScrollView mboundView0;

    /**
     * -1 sets every bit, so the binding is pending from the start; invalidateAll then narrows it
     * to 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2 are not listed: they hold the root, tvUserName and tvUserPhone, the three
        // views whose tags the constructor clears after mapping.
        sViewsWithIds.put(R.id.ivUserTop, 3);
        sViewsWithIds.put(R.id.ivAvatar, 4);
        sViewsWithIds.put(R.id.ivSettings, 5);
        sViewsWithIds.put(R.id.ivRing, 6);
        sViewsWithIds.put(R.id.layoutFamilyCircle, 7);
        sViewsWithIds.put(R.id.tvFamilyTitle, 8);
        sViewsWithIds.put(R.id.tvFamilyMore, 9);
        sViewsWithIds.put(R.id.ivFamilyArrow, 10);
        sViewsWithIds.put(R.id.progressFamilyMembers, 11);
        sViewsWithIds.put(R.id.layoutCurrentFamilyMember, 12);
        sViewsWithIds.put(R.id.ivFamilyAvatar, 13);
        sViewsWithIds.put(R.id.tvFamilyMemberName, 14);
        sViewsWithIds.put(R.id.btnSmartRing, 15);
        sViewsWithIds.put(R.id.btnBloodPressureWatch, 16);
        sViewsWithIds.put(R.id.btnElderlyWatch, 17);
        sViewsWithIds.put(R.id.rvServiceItem, 18);
    }

    public FragmentUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 covers slots 0 through 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the user info LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags on the two text views that executeBindings writes, as was done for the
        // root.
        this.tvUserName.setTag(null);
        this.tvUserPhone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. 0x1 marks a LiveData change and 0x2 a new view
                // model. executeBindings treats any of the three, mask 0x7, the same way.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
            // Variable id 3 is the one setVm passes to notifyPropertyChanged. Any other id is
            // refused by returning false.
            if (3 == variableId) {
                setVm((com.pelledor.smartbox.vm.UserViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.pelledor.smartbox.vm.UserViewModel Vm) {
        // The model is stored before the dirty bit is set, so a rebind that sees 0x2 also sees the
        // new model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The old model's LiveData stays registered until the scheduled rebind re-registers slot
        // 0.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the user info LiveData, is observed; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmUserInfoResult((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUserInfoResult(MutableLiveData VmUserInfoResult, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true. Other ids leave the flags untouched and
        // return false.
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
        // Copies and clears the flags in one locked step, so a change that arrives during binding
        // sets fresh bits and leads to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmUserInfoResultPhoneGetStringVal = null;
        java.lang.String vmUserInfoResultNickNameGetStringVal = null;
        java.lang.String vmUserInfoResultNickNameJavaLangObjectNullNickGetStringVal = null;
        LiveData vmUserInfoResult = null;
        com.pelledor.smartbox.vm.UserViewModel vm = mVm;
        boolean vmUserInfoResultPhoneJavaLangObjectNull = false;
        java.lang.String vmUserInfoResultPhoneGetStringValCombinePhonestring1 = null;
        com.pelledor.smartbox.bean.UserInfoBean vmUserInfoResultGetValue = null;
        boolean vmUserInfoResultNickNameJavaLangObjectNull = false;

        // Any of bits 0x1, 0x2 or 0x4 runs the full chain of reads, because a new value, a new
        // model or an invalidation can each change both texts.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.userInfoResult
                    vmUserInfoResult = vm.getUserInfoResult();
                }
                // Runs even when vmUserInfoResult is null, so clearing the model to null also
                // unregisters the previous LiveData from slot 0.
                updateLiveDataRegistration(0, vmUserInfoResult);


                if (vmUserInfoResult != null) {
                    // read vm.userInfoResult.getValue()
                    vmUserInfoResultGetValue = (UserInfoBean) vmUserInfoResult.getValue();
                }


                // A null model, LiveData or value leaves both strings null, which selects the
                // fallback texts below.
                if (vmUserInfoResultGetValue != null) {
                    // read vm.userInfoResult.getValue().phone
                    vmUserInfoResultPhoneGetStringVal = vmUserInfoResultGetValue.getPhone();
                    // read vm.userInfoResult.getValue().nickName
                    vmUserInfoResultNickNameGetStringVal = vmUserInfoResultGetValue.getNickName();
                }


                // read (vm.userInfoResult.getValue().phone) != (null)
                vmUserInfoResultPhoneJavaLangObjectNull = (vmUserInfoResultPhoneGetStringVal) != (null);
                // read (vm.userInfoResult.getValue().nickName) != (null)
                vmUserInfoResultNickNameJavaLangObjectNull = (vmUserInfoResultNickNameGetStringVal) != (null);
            // 0x40 or 0x20 chooses the phone text and 0x10 or 0x8 the nickname text, so only the
            // branch that matches each null check runs. These bits exist only in the local copy
            // and never reach mDirtyFlags.
            if((dirtyFlags & 0x7L) != 0) {
                if(vmUserInfoResultPhoneJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(vmUserInfoResultNickNameJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // With a phone of 123, the text is the fixed prefix followed by 123. With no phone, the
        // 0x20 branch appends an empty string, so the prefix appears alone.
        if ((dirtyFlags & 0x40L) != 0) {

                // read ("手机号码：") + (vm.userInfoResult.getValue().phone)
                vmUserInfoResultPhoneGetStringValCombinePhonestring1 = ViewUtils.concatStrings("手机号码：", vmUserInfoResultPhoneGetStringVal);
        }
        if ((dirtyFlags & 0x20L) != 0) {

                // read ("手机号码：") + ("")
                vmUserInfoResultPhoneGetStringValCombinePhonestring1 = ViewUtils.concatStrings("手机号码：", "");
        }
        // Both nickname branches evaluate the same conditional. A non-null nickname is shown as
        // is, and a null one, including when no model or value exists, shows the fixed fallback
        // string.
        if ((dirtyFlags & 0x10L) != 0) {

                // read (vm.userInfoResult.getValue().nickName) != (null) ? (vm.userInfoResult.getValue().nickName) : ("未设置")
                vmUserInfoResultNickNameJavaLangObjectNullNickGetStringVal = ((vmUserInfoResultNickNameJavaLangObjectNull) ? (vmUserInfoResultNickNameGetStringVal) : ("未设置"));
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // read (vm.userInfoResult.getValue().nickName) != (null) ? (vm.userInfoResult.getValue().nickName) : ("未设置")
                vmUserInfoResultNickNameJavaLangObjectNullNickGetStringVal = ((vmUserInfoResultNickNameJavaLangObjectNull) ? (vmUserInfoResultNickNameGetStringVal) : ("未设置"));
        }
        // Both texts are written together whenever any input bit is set, even if only one of the
        // values changed.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.tvUserName, vmUserInfoResultNickNameJavaLangObjectNullNickGetStringVal);
            TextViewBindingAdapter.setText(this.tvUserPhone, vmUserInfoResultPhoneGetStringValCombinePhonestring1);
        }
    }
}
