/*
 * Shows the app's About screen: it fills in a version label and four row titles, then gives the
 * back button and each row its own click listener, each built with a distinct integer tag. The
 * private handlers close the screen, open this app's store page through a market intent, or pass a
 * page address to the web view launcher. The public static methods forward to those private
 * handlers so code outside the class can reach them.
 */
package com.pelledor.smartbox.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity;
import com.pelledor.baselibrary.network.utils.CommonUiHelper;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.databinding.ActivityAboutBinding;
import com.pelledor.smartbox.vm.AboutViewModel;

public final class AboutActivity extends BaseKotlinActivity<AboutViewModel, ActivityAboutBinding> {

    public static final AboutActivityCompanion Companion = new AboutActivityCompanion();

    @Override
    public int layoutId() {
        return R.layout.activity_about;
    }

    @Override
    public boolean isHeader() {
        return false;
    }

    @Override
    public boolean isDarkStatusFont() {
        return true;
    }

    @Override
    public void initView(Bundle bundle) {
        // The binding gets this activity as its lifecycle owner before any text or listener is set
        // on it.
        getMBinding().setLifecycleOwner(this);
        getMBinding().tvVersionValue.setText(buildVersionText());
        getMBinding().rowAssess.tvRowTitle.setText("去评分");
        getMBinding().rowUpdate.tvRowTitle.setText("版本更新");
        getMBinding().rowAgreement.tvRowTitle.setText("用户协议");
        getMBinding().rowPrivacy.tvRowTitle.setText("隐私政策");
        getMBinding().ivBack.setOnClickListener(new AboutClickListener(this, 0));
        getMBinding().rowAssess.getRoot().setOnClickListener(new AboutClickListener(this, 1));
        getMBinding().rowUpdate.getRoot().setOnClickListener(new AboutClickListener(this, 2));
        getMBinding().rowAgreement.getRoot().setOnClickListener(new AboutClickListener(this, 3));
        getMBinding().rowPrivacy.getRoot().setOnClickListener(new AboutClickListener(this, 4));
    }

    @Override
    public void initData() {
    }

    /**
     * Puts the installed versionName between a "V" prefix and the "R1_1515" suffix, so versionName
     * "3.2" gives "V3.2R1_1515"; if the package lookup throws NameNotFoundException, the fixed
     * literal is shown instead.
     */
    private final String buildVersionText() {
        String str = "V25.5.8";
        try {
            return "V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName + "R1_1515";
        } catch (PackageManager.NameNotFoundException ignored) {
            return str;
        }
    }

    private final void openMarket() {
        try {
            // The market URI names this app's own package, so the rating row and the update row
            // both lead to the same store page.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            CommonUiHelper.showToast("当前设备未安装应用市场");
        }
    }

    private final void handleBackClick(View view) {
        finish();
    }

    private final void handleAssessClick(View view) {
        openMarket();
    }

    private final void handleUpdateClick(View view) {
        openMarket();
    }

    private final void handleAgreementClick(View view) {
        // The agreement and privacy handlers differ only in the page address; the "0" and 56
        // arguments are passed to the launcher unchanged.
        WebViewLauncher.startWebView$default(WebViewActivity.Companion, this, "0", "https://www.company.example/user_agreement_app.html", 56);
    }

    private final void handlePrivacyClick(View view) {
        WebViewLauncher.startWebView$default(WebViewActivity.Companion, this, "0", "https://www.company.example/privacy_app.html", 56);
    }

    // Static click entry points
    public static void onAgreementClicked(AboutActivity activity, View view) {
        activity.handleAgreementClick(view);
    }

    public static void onAssessClicked(AboutActivity activity, View view) {
        activity.handleAssessClick(view);
    }

    public static void onUpdateClicked(AboutActivity activity, View view) {
        activity.handleUpdateClick(view);
    }

    public static void onPrivacyClicked(AboutActivity activity, View view) {
        activity.handlePrivacyClick(view);
    }

    public static void onBackClicked(AboutActivity activity, View view) {
        activity.handleBackClick(view);
    }
}
