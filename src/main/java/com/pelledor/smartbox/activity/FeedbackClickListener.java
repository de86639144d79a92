/*
 * Routes a click on the feedback screen to one of its handlers by an integer code, passing the
 * clicked view along: 0 goes back, 1 adds an image, and anything else submits.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int action;
    public final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity feedbackActivity, int action) {
        this.action = action;
        this.activity = feedbackActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        FeedbackActivity feedbackActivity = this.activity;
        switch (action) {
            case 0:
                FeedbackActivity.onBackClick(feedbackActivity, view);
                return;
            case 1:
                FeedbackActivity.onAddImageClick(feedbackActivity, view);
                return;
            default:
                // Every code other than 0 and 1, not only 2, submits the feedback.
                FeedbackActivity.onSubmitClick(feedbackActivity, view);
                return;
        }
    }
}
