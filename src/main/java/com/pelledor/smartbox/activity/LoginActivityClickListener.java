/*
 * Forwards a click to one of four static LoginActivity handlers, chosen by the action code set at
 * construction, so one class backs the get-code, login, user-agreement and privacy views.
 */
package com.pelledor.smartbox.activity;

public final class LoginActivityClickListener implements android.view.View.OnClickListener {

    public final int action;

    public final LoginActivity activity;

    public LoginActivityClickListener(LoginActivity loginActivity, int action) {
        this.action = action;
        this.activity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        int action = this.action;
        LoginActivity loginActivity = this.activity;
        // Any code other than 0, 1 or 2 goes to the privacy handler.
        switch (action) {
            case 0:
                LoginActivity.forwardGetCodeClick(loginActivity, view);
                return;
            case 1:
                LoginActivity.forwardLoginClick(loginActivity, view);
                return;
            case 2:
                LoginActivity.forwardUserAgreementClick(loginActivity, view);
                return;
            default:
                LoginActivity.forwardPrivacyClick(loginActivity, view);
                return;
        }
    }
}
