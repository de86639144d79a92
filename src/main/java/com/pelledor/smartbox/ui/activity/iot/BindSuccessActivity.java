/*
 * Shows a confirmation screen once a device has been bound. initData fills the name, MAC text and
 * icon from extras of the launching intent and keeps feedId. The back key is swallowed, so the
 * finish button is the only exit: it opens RoomListActivity with that feedId and closes this
 * screen.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;

public class BindSuccessActivity extends BaseActivity implements IBaseActivity {
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout RlBaseBg;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Set in initData and read later by onClick; null when the launching intent carried no
     * "feedId" extra.
     */
    private String feedId;

    @StatusBar(navColor = 2131100031, statusColor = 2131100031)
    @Override
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        // The back arrow is hidden to match the disabled back key, leaving no way back from this
        // screen.
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("微联设备列表");
        RlBaseBg.setBackgroundResource(R.color.white);
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.black));

        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        feedId = intent.getStringExtra("feedId");
        String deviceMacStr = intent.getStringExtra("deviceMacStr");
        String url = intent.getStringExtra("url");

        tvName.setText(name);
        tvAddress.setText(deviceMacStr);
        // Glide loads the image from the URL extra into the icon asynchronously; the request is
        // tied to this activity.
        Glide.with(this).load(url).into(ivIcon);
    }

    @Override
    public int setView() {
        return R.layout.activity_bind_success;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//禁用返回键
            return true;
        }
        // Every key other than back still gets its normal handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @OnClick({R.id.mb_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mb_finish:
                // RoomListActivity receives change=false, type "jd" and the saved feedId. finish()
                // then takes this screen off the back stack, so leaving RoomListActivity does not
                // come back here.
                Intent intent = new Intent(this, RoomListActivity.class);
                intent.putExtra("change", false);
                intent.putExtra("type", "jd");
                intent.putExtra("feedId", feedId);
                startActivity(intent);
                finish();
                break;
        }
    }
}
