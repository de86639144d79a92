/*
 * Shows one consultation record that arrives in the launching Intent under EXTRA_RECORD. initView
 * wires the back button and reads that extra, then bindRecord fills the text views from the
 * record's helper methods, or from fixed fallback texts when the extra is missing or of another
 * type. Both paths end in renderCaseImages, which rebuilds the image strip from scratch on each
 * call. An empty list puts the placeholder view back into the strip. Otherwise each URL gets a
 * 118dp square ImageView loaded through Glide.
 */
package com.pelledor.smartbox.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.ConsultationPatientInfoBean;
import com.pelledor.smartbox.bean.ConsultationRecordBean;
import com.pelledor.smartbox.databinding.ActivityHealthDetailBinding;
import com.pelledor.smartbox.vm.HealthRecordViewModel;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

public final class HealthDetailActivity extends BaseKotlinActivity<HealthRecordViewModel, ActivityHealthDetailBinding> {
    /**
     * The caller must put a Serializable ConsultationRecordBean under this key, since initView
     * reads it with getSerializableExtra.
     */
    private static final String EXTRA_RECORD = "extra_record";
    public static final HealthDetailCompanion Companion = new HealthDetailCompanion();

    private final void bindRecord(ConsultationRecordBean bean) {
        // A null bean fills every field with fixed fallback text and shows only the placeholder
        // image, so the screen never keeps text from its layout.
        if (bean == null) {
            getMBinding().tvConsultTime.setText("");
            getMBinding().tvPatientInfo.setText("");
            getMBinding().tvChiefComplaint.setText("暂无病情描述");
            getMBinding().tvSymptomTime.setText("出现症状时间    --");
            getMBinding().tvHospitalStatus.setText("是否去过医院    未知");
            // An empty list sends renderCaseImages down its placeholder branch, so the placeholder
            // still shows.
            renderCaseImages(java.util.Collections.EMPTY_LIST);
            return;
        }
        getMBinding().tvConsultTime.setText(bean.displayTime());
        getMBinding().tvPatientInfo.setText(bean.patientSummary());
        getMBinding().tvChiefComplaint.setText(bean.displayIllnessDescription());
        getMBinding().tvSymptomTime.setText("出现症状时间    " + bean.displayDiseaseTime());
        TextView textView = getMBinding().tvHospitalStatus;
        ConsultationPatientInfoBean patient = bean.getServiceBillPatientInfo();
        // The first label is chosen only when patient info exists and hadSeeDoctor equals
        // Boolean.TRUE. A null patient, a null flag or false all give the second label.
        textView.setText((patient != null ? Intrinsics.areEqual(patient.getHadSeeDoctor(), Boolean.TRUE) : false) ? "是否去过医院    去过" : "是否去过医院    没去过");
        renderCaseImages(bean.caseImageList());
    }

    /**
     * Converts dp to pixels by multiplying by the screen density and truncating toward zero; for
     * example 118 at density 2.75 gives 324.5, which becomes 324.
     */
    private final int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Static body of the back-button lambda; it closes this screen.
     */
    private static final void onBackClick(HealthDetailActivity healthDetailActivity, View view) {
        Intrinsics.checkNotNullParameter(healthDetailActivity, "this$0");
        healthDetailActivity.finish();
    }

    public static void onBackClicked(HealthDetailActivity healthDetailActivity, View view) {
        onBackClick(healthDetailActivity, view);
    }

    private final void renderCaseImages(List<String> images) {
        // Clearing first keeps repeated calls from stacking old thumbnails in front of new ones.
        getMBinding().llCaseImages.removeAllViews();
        if (images.isEmpty()) {
            View ivCasePlaceholder = getMBinding().ivCasePlaceholder;
            Intrinsics.checkNotNullExpressionValue(ivCasePlaceholder, "ivCasePlaceholder");
            ivCasePlaceholder.setVisibility(View.VISIBLE);
            // The placeholder is added back into the just-cleared strip as its only child.
            getMBinding().llCaseImages.addView(getMBinding().ivCasePlaceholder);
            return;
        }
        View ivCasePlaceholder2 = getMBinding().ivCasePlaceholder;
        Intrinsics.checkNotNullExpressionValue(ivCasePlaceholder2, "ivCasePlaceholder");
        // With images present, the placeholder is hidden rather than shown next to them.
        ivCasePlaceholder2.setVisibility(View.GONE);
        int index = 0;
        for (Object item : images) {
            int nextIndex = index + 1;
            // The index can only be negative after counting past Integer.MAX_VALUE, and in that
            // case the loop throws instead of laying out images at wrong positions.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String url = (String) item;
            ImageView imageView = new ImageView(this);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(dp(118), dp(118));
            // Only images after the first get a start margin, so there is a 12dp gap between
            // thumbnails but none before the first; three images span 3*118 + 2*12 = 378dp.
            if (index > 0) {
                layoutParams.setMarginStart(dp(12));
            }
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The background and Glide's placeholder and error all use default_pic, so a slow or
            // failing URL still shows the default picture.
            imageView.setBackgroundResource(R.drawable.default_pic);
            Glide.with(imageView).load(url).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(imageView);
            getMBinding().llCaseImages.addView(imageView);
            index = nextIndex;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getMBinding().ivBack.setOnClickListener(v -> onBackClicked(this, v));
        // The instanceof check turns a missing or wrongly typed extra into null, which bindRecord
        // renders with its fallback texts.
        Serializable extra = getIntent().getSerializableExtra(EXTRA_RECORD);
        bindRecord(extra instanceof ConsultationRecordBean ? (ConsultationRecordBean) extra : null);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isHeader() {
        return false;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_health_detail;
    }

    @Override
    public void setStatusBar() {
        // Dark status bar icons and fitsSystemWindows keep the content below the status bar on
        // this screen's light background.
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }
}
