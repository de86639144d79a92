/*
 * Supplies the pages of a ViewPager2 from MainActivity's fragments list.
 */
package com.pelledor.smartbox.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class MainPagerAdapter extends FragmentStateAdapter {
    public final MainActivity activity;

    public MainPagerAdapter(MainActivity mainActivity) {
        super(mainActivity);
        this.activity = mainActivity;
    }

    @Override
    public int getItemCount() {
        // The count is read from the list on every call, so it follows the list's current size.
        return this.activity.fragments.size();
    }

    @Override
    public Fragment createFragment(int position) {
        // The pages are the activity's own fragment instances, in tab order.
        return this.activity.fragments.get(position);
    }
}
