/*
 * Sends a click to ReplaceAdminActivity's back handler for action 0 and to its transfer handler
 * for every other code.
 */
package com.pelledor.smartbox.activity;

public final class ReplaceAdminClickListener implements android.view.View.OnClickListener {

    public final int action;

    public final ReplaceAdminActivity activity;

    public ReplaceAdminClickListener(ReplaceAdminActivity replaceAdminActivity, int action) {
        this.action = action;
        this.activity = replaceAdminActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        int action = this.action;
        ReplaceAdminActivity replaceAdminActivity = this.activity;
        // Any nonzero code, not just 1, triggers the transfer handler.
        switch (action) {
            case 0:
                ReplaceAdminActivity.onBackClick(replaceAdminActivity, view);
                return;
            default:
                ReplaceAdminActivity.onTransferClick(replaceAdminActivity, view);
                return;
        }
    }
}
