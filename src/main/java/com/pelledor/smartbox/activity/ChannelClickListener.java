/*
 * Sends a click to one of four static ChannelActivity handlers, chosen by the action type: 0 for
 * back, 1 for help, 2 for scan.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class ChannelClickListener implements View.OnClickListener {
    public final int actionType;
    public final ChannelActivity activity;

    public ChannelClickListener(ChannelActivity channelActivity, int i) {
        this.actionType = i;
        this.activity   = channelActivity;
    }

    @Override
    public void onClick(View view) {
        int i = this.actionType;
        final ChannelActivity channelActivity = this.activity;
        switch (i) {
            case 0 -> ChannelActivity.onBackClick(channelActivity, view);
            case 1 -> ChannelActivity.onHelpClick(channelActivity, view);
            case 2 -> ChannelActivity.onScanClick(channelActivity, view);
            // Type 3 and any other unlisted value, negative ones included, trigger submit.
            default -> ChannelActivity.onSubmitClick(channelActivity, view);
        }
    }
}
