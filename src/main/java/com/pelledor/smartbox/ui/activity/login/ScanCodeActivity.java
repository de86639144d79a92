/*
 * Binding screen shown to a signed-in user with no bound device. Tapping the bind button checks
 * permissions through PermissionVerfiy and, once they are granted, opens CaptureActivity and
 * closes this screen. Tapping the underlined cancel button signs out through the inherited
 * getSignOut. The back icon is hidden and the back key is consumed, so these two buttons are the
 * ways off this screen.
 */
package com.pelledor.smartbox.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.utils.PermissionVerfiy;
import com.pelledor.smartbox.activity.CaptureActivity;

public class ScanCodeActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {
    @BindView(R.id.iv_back)
    AppCompatImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_cancel_scan_code)
    Button tv_cancel_scan_code;
    /**
     * Created on the first tap of the bind button and reused for every later tap.
     */
    private PermissionVerfiy permissionVerfiy;

    @Override
    @StatusBar(navColor = 2131100031, statusColor = 2131100031)
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        // setFlags replaces the whole flag set with underline only, which clears anti-aliasing, so
        // the next line turns it back on.
        tv_cancel_scan_code.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tv_cancel_scan_code.getPaint().setAntiAlias(true);//抗锯齿
        iv_back.setVisibility(View.GONE);
        tv_title.setText(R.string.sweep_binding);

    }

    @OnClick({R.id.bt_login_screen_bind, R.id.tv_cancel_scan_code})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login_screen_bind:
                if (permissionVerfiy == null) {
                    permissionVerfiy = new PermissionVerfiy(this);
                }
                // On grant, CaptureActivity starts and this activity finishes so it is not left
                // beneath it; on refusal nothing happens and the user stays on this screen.
                permissionVerfiy.verify(new PermissionVerfiy.onPermissionListener() {
                    @Override
                    public void onPermissionListener() {
                        startActivity(new Intent(ScanCodeActivity.this, CaptureActivity.class));
                        finish();
                    }

                    @Override
                    public void onPermissionRefuse() {

                    }
                });
                break;
            case R.id.tv_cancel_scan_code:
                getSignOut(this);
                break;
        }
    }

    @Override
    public int setView() {
        return R.layout.activity_scan_code;
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so it never finishes this screen; every other key
        // goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
