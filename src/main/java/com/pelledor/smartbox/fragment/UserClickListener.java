/*
 * Dispatches a tap on one of the user screen's entries to the matching static handler on
 * UserFragment. The handler is selected by the index fixed at construction and receives the
 * fragment and the tapped view.
 */
package com.pelledor.smartbox.fragment;

import android.view.View;

public final class UserClickListener implements View.OnClickListener {
    public final int index;
    public final UserFragment fragment;

    public UserClickListener(UserFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                UserFragment.onSettingClick(fragment, view);
                break;
            case 1:
                UserFragment.onFamilyAvatarClick(fragment, view);
                break;
            case 2:
                UserFragment.onFamilyMoreClick(fragment, view);
                break;
            case 3:
                UserFragment.onSmartRingClick(fragment, view);
                break;
            case 4:
                UserFragment.onBloodPressureWatchClick(fragment, view);
                break;
            // Index 5, and any value outside 0 to 4 including negatives, goes to the elderly-watch
            // handler.
            default:
                UserFragment.onElderlyWatchClick(fragment, view);
                break;
        }
    }
}
