/*
 * Bridges a PopupMenu item click to HealthFragment's family-menu handler, carrying along the
 * option list and the selection list captured when the menu was built.
 */
package com.pelledor.smartbox.fragment;

import android.view.MenuItem;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

public final class HealthMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final List options;
    public final HealthFragment fragment;
    public final List selected;

    public HealthMenuItemClickListener(List options, HealthFragment fragment, ArrayList selected) {
        this.options = options;
        this.fragment = fragment;
        this.selected = selected;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The handler's boolean is returned unchanged, and PopupMenu treats true as the click
        // being consumed.
        return HealthFragment.onFamilyMenuItemClick(this.options, this.fragment, this.selected, item);
    }
}
