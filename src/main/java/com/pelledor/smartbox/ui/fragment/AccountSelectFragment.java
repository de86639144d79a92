/*
 * Offers three account-type choices and forwards each tap to the hosting AccountBindActivity,
 * asking it to show the matching bind view through showNewBind, showJdBind or showLsBind.
 */
package com.pelledor.smartbox.ui.fragment;

import android.view.View;

import butterknife.OnClick;

import com.fy.baselibrary.base.BaseFragment;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.ui.activity.iot.AccountBindActivity;

public class AccountSelectFragment extends BaseFragment {

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_account_select;
    }

    @Override
    protected void baseInit() {
        super.baseInit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * getActivity() is cast to AccountBindActivity, so hosting this fragment in any other activity
     * throws ClassCastException on the first tap.
     */
    @OnClick({R.id.ll_jd, R.id.ll_ls, R.id.ll_xs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_xs:
                ((AccountBindActivity)getActivity()).showNewBind();
                break;
            case R.id.ll_jd:
                ((AccountBindActivity)getActivity()).showJdBind();
                break;
            case R.id.ll_ls:
                ((AccountBindActivity)getActivity()).showLsBind();
                break;
        }
    }

}
