/*
 * Maps a click to ElderWatchBindActivity's back handler for code 0 and to its submit handler for
 * any other code, passing the stored activity and the clicked view.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class ElderWatchBindClickListener implements View.OnClickListener {

    public final int action;

    public final ElderWatchBindActivity activity;

    public ElderWatchBindClickListener(ElderWatchBindActivity elderWatchBindActivity, int i) {
        this.action = i;
        this.activity = elderWatchBindActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ElderWatchBindActivity.onBackClick(this.activity, view);
                break;
            // Any nonzero code submits.
            default:
                ElderWatchBindActivity.onSubmitClick(this.activity, view);
                break;
        }
    }
}
