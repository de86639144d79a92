/*
 * Runs a 60 second countdown after a verification code request. Each tick locks the login code
 * button and shows the seconds left. At the end it clears the activity's counting flag and
 * restores the button's label, clickability and style. View updates are skipped whenever the
 * binding or button is null.
 */
package com.pelledor.smartbox.activity;

import android.os.CountDownTimer;
import android.widget.Button;

import com.pelledor.smartbox.R;
import com.pelledor.smartbox.databinding.ActivityLoginBinding;

public final class LoginCodeCountDownTimer extends CountDownTimer {
    public final LoginActivity activity;

    public LoginCodeCountDownTimer(LoginActivity loginActivity) {
        // 60000 ms in total with a 1000 ms interval, so onTick fires about once a second.
        super(60000L, 1000L);
        this.activity = loginActivity;
    }

    @Override
    public void onFinish() {
        Button button;
        // The flag is cleared before any view access, so it resets even when the binding is gone.
        this.activity.setCounting(false);
        ActivityLoginBinding activityLoginBinding = this.activity.getMBinding();
        if (activityLoginBinding != null && (button = activityLoginBinding.btLoginCode) != null) {
            button.setText(R.string.get_verification_code);
            button.setClickable(true);
            button.setBackgroundResource(R.drawable.button_login_style_up);
        }
    }

    @Override
    public void onTick(long j) {
        Button button;
        ActivityLoginBinding activityLoginBinding = this.activity.getMBinding();
        if (activityLoginBinding != null && (button = activityLoginBinding.btLoginCode) != null) {
            button.setClickable(false);
            // j is the milliseconds left, and integer division truncates: 59000 shows 59, while
            // 58999 shows 58.
            button.setText((j / 1000) + "秒后重试");
            button.setBackgroundResource(R.drawable.button_login_style_down);
        }
    }
}
