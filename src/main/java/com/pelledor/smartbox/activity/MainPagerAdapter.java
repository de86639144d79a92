package com.pelledor.smartbox.activity;

import h2.f_2;

public final class MainPagerAdapter extends f_2 {
    public final MainActivity activity;

    public MainPagerAdapter(MainActivity mainActivity) {
        super(mainActivity);
        this.activity = mainActivity;
    }

    @Override
    public int getItemCount() {
        // The page count is read live from the activity's fragments list.
        return this.activity.fragments.size();
    }
}
