package watcher;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelledor.smartbox.activity.LoginActivity;
import com.pelledor.smartbox.databinding.ActivityLoginBinding;

/**
 * Text watchers of the login screen, by kind: 9 makes the get-code button clickable once the
 * phone number has its 11 digits; 10 refreshes the login button when the code changes.
 */
public final class IdCardTextWatcher implements TextWatcher {
    private final Object target;
    private final int kind;

    public IdCardTextWatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 9) {
            ((ActivityLoginBinding) target).btLoginCode.setClickable(s.toString().trim().length() == 11);
        } else {
            ((LoginActivity) target).updateLoginButtonState();
        }
    }
}
