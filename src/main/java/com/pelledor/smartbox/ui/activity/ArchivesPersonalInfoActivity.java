/*
 * Shows one health-archive person's profile read from the launching intent: avatar, name, sex,
 * birthday, ID card, height, weight, job and phone. initData first runs the StatusBarAspect hook
 * with the method's StatusBar annotation. It then sets the status bar text color and a white
 * background, and fills the ButterKnife-bound views from the intent's DATA bean. The join point
 * static part that hook uses is built once in the static initializer, so it exists before any
 * initData call. A click on the back view finishes the activity.
 */
package com.pelledor.smartbox.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.aop.statusbar.StatusBarAspect;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.imgload.ImgLoadUtils;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.HealthArchivesBean;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ArchivesPersonalInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout RlBaseBg;
    @BindView(R.id.iv_header)
    AppCompatImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Set once in initData from the DATA extra. Every read after that assumes the caller supplied
     * a HealthArchivesBean.ListBean under that key.
     */
    private HealthArchivesBean.ListBean mData;

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_archives_personal_info;
    }

    /**
     * Built by initJoinPoints during class initialization and reused for every initData call.
     */
    private static JoinPoint.StaticPart initDataJoinPoint = null;
    /**
     * Cached on the first initData, so the reflective getDeclaredMethod lookup runs only once.
     */
    private static Annotation statusBarAnnotation;

    @StatusBar(statusColor = 2131100031, navColor = 2131100031)
    @Override
    public void initData(Activity thisActivity, Bundle savedInstanceState) {
        // Packages this execution, its target and both arguments so the aspect's hook receives
        // them.
        JoinPoint joinPoint = Factory.makeJP(initDataJoinPoint, this, this, thisActivity, savedInstanceState);
        try {
            StatusBarAspect.aspectOf().clickFilterHook(
                    joinPoint,
                    statusBarAnnotation == null ?
                            (StatusBar) (
                                    statusBarAnnotation = ArchivesPersonalInfoActivity.class
                                            .getDeclaredMethod("initData", Activity.class, Bundle.class)
                                            .getAnnotation(StatusBar.class)
                            ) :
                            (StatusBar) statusBarAnnotation
            );
        } catch (NoSuchMethodException e) {
            // Reached only if initData with these parameter types cannot be found reflectively.
            throw sneakyThrow(e);
        }

        StatusBarContentColor.setStatusTextColor(ArchivesPersonalInfoActivity.this, true, true);
        RlBaseBg.setBackgroundResource(R.color.white);

        mData = (HealthArchivesBean.ListBean) getIntent().getSerializableExtra("DATA");

        tvTitle.setText("个人资料");
        ImgLoadUtils.loadCircleImage(this, mData.getIconUrl(), ivHeader);
        tvName.setText(mData.getName());
        // Only "0" selects the first label. Any other value, such as "1" or an empty string,
        // selects the second, and a null sex throws.
        tvSex.setText(mData.getSex().equals("0") ? "女" : "男");
        tvBirthday.setText(mData.getBirthday());
        tvIdCard.setText(mData.getIdCard());
        // Height and weight fall back to a placeholder label when null or empty. The other fields
        // are shown exactly as stored.
        tvHeight.setText(TextUtils.isEmpty(mData.getHeight()) ? "未设置" : mData.getHeight());
        tvWeight.setText(TextUtils.isEmpty(mData.getWeight()) ? "未设置" : mData.getWeight());
        tvPhone.setText(mData.getPhone());
        setJob(mData.getProfession());
    }

    /**
     * Maps a profession code from "0" to "11" to its display label. Any other code, such as "12"
     * or "", falls to the default label. A null code throws NullPointerException, because a switch
     * on a String calls its hashCode.
     */
    private void setJob(String job) {
        switch (job) {
            case "0":
                tvJob.setText("国家公务员");
                break;
            case "1":
                tvJob.setText("专业技术人员");
                break;
            case "2":
                tvJob.setText("职员");
                break;
            case "3":
                tvJob.setText("企业管理员");
                break;
            case "4":
                tvJob.setText("工人");
                break;
            case "5":
                tvJob.setText("农民");
                break;
            case "6":
                tvJob.setText("学生");
                break;
            case "7":
                tvJob.setText("现役军人");
                break;
            case "8":
                tvJob.setText("自由职业者");
                break;
            case "9":
                tvJob.setText("个体经营者");
                break;
            case "10":
                tvJob.setText("无业人员");
                break;
            case "11":
                tvJob.setText("退(离)休人员");
                break;
            default:
                tvJob.setText("其他");
                break;
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    // Rethrows a checked exception unchanged, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs when the class is initialized, so initDataJoinPoint is ready before the first
        // initData.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ArchivesPersonalInfoActivity.java", ArchivesPersonalInfoActivity.class);
        // Describes initData's execution for the aspect: modifier "1" (public), declaring class,
        // parameter types and names, and a void return.
        initDataJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "initData", "com.pelledor.smartbox.ui.activity.ArchivesPersonalInfoActivity", "android.app.Activity:android.os.Bundle", "activity:savedInstanceState", "", "void"), 59);
    }
}
