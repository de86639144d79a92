/*
 * Dispatches clicks on the booking-time screen's buttons to static handlers on BookTimeActivity,
 * forwarding the clicked view as-is. The handler is chosen by an index fixed when the listener is
 * created. One instance is attached per button, so the index given must match the button it is set
 * on.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

/**
 * BookTimeActivity 按钮点击分发器，按 index 分发：
 * - 0 handleBack
 * - 1 handleShowCalendar
 * - 2 handleHideCalendar
 * - 3 handlePrevMonth
 * - 4 handleNextMonth
 * - 5 handleConfirm
 * - 其它 handleCancel
 */
public final class BookTimeClickListener implements View.OnClickListener {
    public final int index;
    public final BookTimeActivity activity;
    public BookTimeClickListener(BookTimeActivity bookTimeActivity, int index) {
        this.index = index;
        this.activity = bookTimeActivity;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        BookTimeActivity bookTimeActivity = this.activity;
        // Indexes 0 to 5 each map to one handler; the mapping is positional, so inserting a new
        // case shifts nothing but any caller using a changed number must be updated too.
        switch (index) {
            case 0:
                BookTimeActivity.handleBack(bookTimeActivity, view);
                return;
            case 1:
                BookTimeActivity.handleShowCalendar(bookTimeActivity, view);
                return;
            case 2:
                BookTimeActivity.handleHideCalendar(bookTimeActivity, view);
                return;
            case 3:
                BookTimeActivity.handlePrevMonth(bookTimeActivity, view);
                return;
            case 4:
                BookTimeActivity.handleNextMonth(bookTimeActivity, view);
                return;
            case 5:
                BookTimeActivity.handleConfirm(bookTimeActivity, view);
                return;
            // Every index outside 0 to 5 lands here, so a wrong index cancels instead of failing.
            default:
                BookTimeActivity.handleCancel(bookTimeActivity, view);
                return;
        }
    }
}
