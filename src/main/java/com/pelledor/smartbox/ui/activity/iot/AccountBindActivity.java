/*
 * Shows one of four fragments in a shared container, and sets the header title to match the
 * fragment on screen. All four fragments are added once, and afterwards only their visibility
 * changes. The tag of the visible fragment is kept in mTag, and setTitle turns that tag into a
 * title string. Each show method hides the other three fragments, shows its own, and updates mTag
 * and the title. Back navigation reads the displayed title: from any bind screen it returns to the
 * account-select screen, and from account select it closes the activity.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.ui.fragment.AccountSelectFragment;
import com.pelledor.smartbox.ui.fragment.JdBindFragment;
import com.pelledor.smartbox.ui.fragment.LifeSmartBindFragment;
import com.pelledor.smartbox.ui.fragment.NewBindFragment;

public class AccountBindActivity extends BaseActivity implements IBaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout RlBaseBg;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Must equal one of the four tags used when adding the fragments ("accountSelect", "jdBind",
     * "lsBind", "new"); setTitle ignores any other value and leaves the title unchanged.
     */
    private String mTag = "accountSelect";

    private AccountSelectFragment accountSelectFragment;
    private JdBindFragment jdBindFragment;
    private LifeSmartBindFragment lifeSmartBindFragment;
    private NewBindFragment newBindFragment;

    @StatusBar(statusColor = 2131100031, navColor = 2131100031)
    @Override
    public void initData(Activity activity, Bundle savedInstanceState) {
        // 设置状态栏黑色文字、图标
        StatusBarContentColor.setStatusTextColor(this, true, true);
        RlBaseBg.setBackgroundResource(R.color.white);

        // After recreation, the fragment manager has already restored the fragments under their
        // tags. Looking them up here avoids adding a second copy of each fragment to fl_content.
        if (savedInstanceState != null) {
            accountSelectFragment = (AccountSelectFragment) getSupportFragmentManager().findFragmentByTag("accountSelect");
            jdBindFragment = (JdBindFragment) getSupportFragmentManager().findFragmentByTag("jdBind");
            lifeSmartBindFragment = (LifeSmartBindFragment) getSupportFragmentManager().findFragmentByTag("lsBind");
            newBindFragment = (NewBindFragment) getSupportFragmentManager().findFragmentByTag("new");
        }
        // The restored screen is found by checking the bind fragments in order; if all three are
        // hidden, mTag keeps "accountSelect". The early return skips the intent extra, so a
        // restored screen is not reset to the one the intent asked for.
        if (accountSelectFragment != null && jdBindFragment != null
                && lifeSmartBindFragment != null && newBindFragment != null) {
            if (!jdBindFragment.isHidden()) {
                mTag = jdBindFragment.getTag();
            } else if (!lifeSmartBindFragment.isHidden()) {
                mTag = lifeSmartBindFragment.getTag();
            } else if (!newBindFragment.isHidden()) {
                mTag = newBindFragment.getTag();
            }
            setTitle();
            return;
        }

        // Reached on a fresh start, or when any of the four fragments could not be found by tag.
        accountSelectFragment = new AccountSelectFragment();

        jdBindFragment = new JdBindFragment();
        lifeSmartBindFragment = new LifeSmartBindFragment();
        newBindFragment = new NewBindFragment();

        // The tags given here are the ones the findFragmentByTag lookups and setTitle depend on,
        // so a change to one must be made in all three places.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, jdBindFragment, "jdBind")
                .add(R.id.fl_content, lifeSmartBindFragment, "lsBind")
                .add(R.id.fl_content, newBindFragment, "new")
                .add(R.id.fl_content, accountSelectFragment, "accountSelect")
                .hide(jdBindFragment)
                .hide(newBindFragment)
                .hide(lifeSmartBindFragment)
                .show(accountSelectFragment)
                .commit();

        // "jd" opens the JD bind screen directly and "ls" opens the LifeSmart bind screen; any
        // other value or a missing extra stays on account select. For example, type "ls" leads to
        // a second transaction that hides accountSelect and shows lifeSmartBindFragment.
        String type = getIntent().getStringExtra("type");
        if(TextUtils.equals("jd", type)){
            showJdBind();
        }
        else if(TextUtils.equals("ls", type)){
            showLsBind();
        }

        // Needed for the default path, where no show method ran and mTag is still "accountSelect".
        setTitle();
    }

    /**
     * Since every fragment stays added, switching between them only hides and shows, so each
     * fragment keeps its state. The same hide-three, show-one pattern is repeated in the three
     * methods below.
     */
    public void showAccountBind() {
        mTag = accountSelectFragment.getTag();
        getSupportFragmentManager().beginTransaction()
                .hide(jdBindFragment)
                .hide(newBindFragment)
                .hide(lifeSmartBindFragment)
                .show(accountSelectFragment)
                .commit();
        setTitle();
    }

    public void showJdBind() {
        mTag = jdBindFragment.getTag();
        getSupportFragmentManager().beginTransaction()
                .hide(accountSelectFragment)
                .hide(lifeSmartBindFragment)
                .hide(newBindFragment)
                .show(jdBindFragment)
                .commit();
        setTitle();
    }

    public void showLsBind() {
        mTag = lifeSmartBindFragment.getTag();
        getSupportFragmentManager().beginTransaction()
                .hide(jdBindFragment)
                .hide(newBindFragment)
                .hide(accountSelectFragment)
                .show(lifeSmartBindFragment)
                .commit();
        setTitle();
    }

    public void showNewBind() {
        mTag = newBindFragment.getTag();
        getSupportFragmentManager().beginTransaction()
                .hide(jdBindFragment)
                .hide(lifeSmartBindFragment)
                .hide(accountSelectFragment)
                .show(newBindFragment)
                .commit();
        setTitle();
    }

    /**
     * Maps the fragment tag in mTag to a string resource for the header.
     */
    public void setTitle() {
        switch (mTag) {
            case "accountSelect":
                tvTitle.setText(getString(R.string.account_bind));
                break;
            case "jdBind":
                tvTitle.setText(getString(R.string.jd_iot));
                break;
            case "lsBind":
                tvTitle.setText(getString(R.string.life_smart));
                break;
            case "new":
                tvTitle.setText(getString(R.string.new_smart));
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        back();
    }

    /**
     * Sends the system back action through the same logic as the header back button, so back from
     * a bind screen does not close the activity.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Decides by comparing the title text with the three bind-screen titles rather than by reading
     * mTag. Any other title, including the account-select one, finishes the activity.
     */
    private void back(){
        if (TextUtils.equals(tvTitle.getText().toString(), getString(R.string.jd_iot))) {
            showAccountBind();
        } else if (TextUtils.equals(tvTitle.getText().toString(), getString(R.string.life_smart))) {
            showAccountBind();
        } else if (TextUtils.equals(tvTitle.getText().toString(), getString(R.string.new_smart))) {
            showAccountBind();
        } else {
            finish();
        }
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_account_bind;
    }
}
