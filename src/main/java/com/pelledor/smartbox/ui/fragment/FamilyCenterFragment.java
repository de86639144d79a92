/*
 * Creates a fragment for the family-center layout, with a factory that supplies one string
 * argument.
 */
package com.pelledor.smartbox.ui.fragment;

import android.os.Bundle;

import com.fy.baselibrary.base.BaseFragment;
import com.pelledor.smartbox.R;

public class FamilyCenterFragment extends BaseFragment {

    private static final String FAMILY_CENTER_FRAGMENT = "FamilyCenter";

    /**
     * The string goes into the arguments Bundle under FAMILY_CENTER_FRAGMENT, which the fragment
     * framework keeps across recreation, unlike a constructor parameter.
     */
    public static FamilyCenterFragment newInstance(String familyCenterFgmtArg) {
        Bundle args = new Bundle();
        args.putString(FAMILY_CENTER_FRAGMENT, familyCenterFgmtArg);
        FamilyCenterFragment fragment = new FamilyCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_family_center;
    }


}
