/*
 * Lets the user pick a booking date and a half-hour time slot, then returns both to the caller as
 * activity result extras. A strip of 30 date tabs starting today, a 4-column grid of slots and a
 * 7-column month calendar in an overlay sheet are all driven from the shared fields
 * selectedCalendar, displayMonthCalendar and selectedTime. Each date change clears the time, then
 * re-renders tabs, slots and calendar in that order. Slot availability and past-day greying are
 * judged against todayCalendar, which is fixed when the activity is created.
 */
package com.pelledor.smartbox.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.R
import com.pelledor.smartbox.databinding.ActivityBookTimeBinding
import com.pelledor.smartbox.vm.BookTimeViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Holds the picker state and rebuilds each adapter's list from it whenever the selection or the
 * shown month changes.
 */
class BookTimeActivity : BaseKotlinActivity<BookTimeViewModel, ActivityBookTimeBinding>() {
    override fun layoutId(): Int = R.layout.activity_book_time


    companion object {
        const val EXTRA_SELECTED_DATE = "extra_selected_date"
        const val EXTRA_SELECTED_TIME = "extra_selected_time"
    }

    /**
     * Gives the yyyy-MM-dd form of the date put in the result intent, for example 2024-03-09.
     */
    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    private val timeAdapter = TimeSlotAdapter(this)

    private val calendarAdapter = CalendarDayAdapter(this)

    private val dateTabAdapter = DateTabAdapter(this)

    /**
     * Captured once when the activity is constructed, so "today" does not advance if the screen
     * stays open past midnight.
     */
    @JvmField
    val todayCalendar: Calendar = Calendar.getInstance(Locale.CHINA)
    /**
     * Keeps the activity's own 30 tab dates, and the adapter receives clones of them, so changes
     * to one list do not touch the other.
     */
    private val dateTabs = mutableListOf<Calendar>()

    @JvmField
    var selectedCalendar: Calendar = Calendar.getInstance(Locale.CHINA)
    /**
     * The month shown in the calendar sheet; it can differ from selectedCalendar while the user
     * pages months.
     */
    private var displayMonthCalendar: Calendar = Calendar.getInstance(Locale.CHINA)
    @JvmField
    var selectedTime: String = ""

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isHeader(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.ivBack.setOnClickListener { finish() }

        mBinding.rvDateTabs.apply {
            layoutManager = LinearLayoutManager(this@BookTimeActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = dateTabAdapter
        }

        mBinding.rvTimeSlots.apply {
            layoutManager = GridLayoutManager(this@BookTimeActivity, 4)
            adapter = timeAdapter
        }

        mBinding.rvCalendarDays.apply {
            layoutManager = GridLayoutManager(this@BookTimeActivity, 7)
            adapter = calendarAdapter
        }

        mBinding.ivCalendar.setOnClickListener { showCalendarSheet() }
        mBinding.layoutCalendarOverlay.setOnClickListener { hideCalendarSheet() }
        // Consumes taps on the sheet so they don't reach the overlay and close it
        mBinding.layoutCalendarSheet.setOnClickListener { }
        mBinding.btnPrevMonth.setOnClickListener {
            // Calendar.add may clamp the day, for example March 31 minus one month gives February
            // 28 or 29; renderCalendar resets to day 1, so only the month matters here.
            displayMonthCalendar.add(Calendar.MONTH, -1)
            renderCalendar()
        }
        mBinding.btnNextMonth.setOnClickListener {
            displayMonthCalendar.add(Calendar.MONTH, 1)
            renderCalendar()
        }
        mBinding.btnConfirm.setOnClickListener { confirmSelectedTime() }
        mBinding.btnCancel.setOnClickListener { finish() }
    }

    override fun initData() {
        buildDateTabs()
        // Starts on today with no time chosen.
        selectDateOffset(0)
    }

    override fun setStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
    }

    private fun buildDateTabs() {
        dateTabs.clear()
        // Offsets 0 to 29, so the tabs cover today and the next 29 days.
        for (offset in 0 until 30) {
            dateTabs.add(Calendar.getInstance(Locale.CHINA).apply { add(Calendar.DAY_OF_MONTH, offset) })
        }
        val tabDates = dateTabAdapter.dates
        tabDates.clear()
        tabDates.addAll(dateTabs.map { (it.clone() as Calendar) })
        dateTabAdapter.notifyDataSetChanged()
    }

    private fun selectDateOffset(offset: Int) {
        // Keeps the current clock time; later comparisons go through compareDayOnly or isSameDay,
        // so the time of day is ignored.
        selectedCalendar = Calendar.getInstance(Locale.CHINA).apply {
            add(Calendar.DAY_OF_MONTH, offset)
        }
        displayMonthCalendar = selectedCalendar.clone() as Calendar
        selectedTime = ""
        renderDateTabs()
        renderTimeSlots()
        renderCalendar()
    }

    /**
     * Clones the argument, so later changes to the caller's Calendar do not move the selection,
     * and it closes the calendar sheet after re-rendering.
     */
    fun selectExactDate(calendar: Calendar) {
        selectedCalendar = calendar.clone() as Calendar
        displayMonthCalendar = calendar.clone() as Calendar
        selectedTime = ""
        renderDateTabs()
        renderTimeSlots()
        renderCalendar()
        hideCalendarSheet()
    }

    private fun renderDateTabs() {
        dateTabAdapter.notifyDataSetChanged()
        // Gives -1 when the date lies outside the 30 tabs, for example one picked from the
        // calendar 45 days ahead, and then no scroll is made.
        val selectedIndex = dateTabs.indexOfFirst { isSameDay(it, selectedCalendar) }
        if (selectedIndex >= 0) {
            mBinding.rvDateTabs.scrollToPosition(selectedIndex)
        }
    }

    private fun renderTimeSlots() {
        val slots = buildDisplaySlots(selectedCalendar)
        timeAdapter.slots.clear()
        timeAdapter.slots.addAll(slots)
        timeAdapter.notifyDataSetChanged()
        // Drop the previous choice if it is no longer an available slot
        if (selectedTime.isBlank() || slots.none { it.available && it.time == selectedTime }) {
            selectedTime = ""
        }
    }

    /**
     * Produces slots from 08:00 to 19:00 inclusive every 30 minutes, 23 in all. Future days are
     * fully available and past days fully unavailable. For today, a slot is available from the
     * next half hour on, so at 14:10 the slots up to 14:00 are off and those from 14:30 are on.
     */
    private fun buildDisplaySlots(calendar: Calendar): List<BookTimeSlot> {
        val slots = mutableListOf<BookTimeSlot>()
        val start = Calendar.getInstance(Locale.CHINA).apply {
            set(Calendar.YEAR, calendar.get(Calendar.YEAR))
            set(Calendar.MONTH, calendar.get(Calendar.MONTH))
            set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH))
            set(Calendar.HOUR_OF_DAY, 8)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val end = (start.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, 19)
            set(Calendar.MINUTE, 0)
        }

        val compareDays = compareDayOnly(calendar, todayCalendar)
        val nextAvailableTime = nextHalfHourTime()
        // The loop stays inclusive because after() is false when start equals end, which keeps
        // 19:00.
        while (!start.after(end)) {
            val value = String.format(Locale.CHINA, "%02d:%02d", start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE))
            val available = when {
                compareDays > 0 -> true
                compareDays < 0 -> false
                else -> !start.before(nextAvailableTime)
            }
            slots.add(BookTimeSlot(value, available))
            start.add(Calendar.MINUTE, 30)
        }
        return slots
    }

    private fun renderCalendar() {
        mBinding.tvCalendarMonth.text = "${displayMonthCalendar.get(Calendar.YEAR)} 年 ${displayMonthCalendar.get(Calendar.MONTH) + 1} 月"

        val monthStart = (displayMonthCalendar.clone() as Calendar).apply {
            set(Calendar.DAY_OF_MONTH, 1)
        }
        // Grid starts on the Sunday on or before the first day of the month
        val firstCellDate = (monthStart.clone() as Calendar).apply {
            // DAY_OF_WEEK counts Sunday as 1, so a month that starts on a Wednesday (4) goes back
            // 3 days to the prior Sunday.
            add(Calendar.DAY_OF_MONTH, -(monthStart.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY))
        }

        // Six weeks of seven days
        val items = mutableListOf<CalendarDayItem>()
        // With 42 cells the grid always covers the whole month, plus leading and trailing days
        // from the neighbouring months.
        repeat(42) {
            val cellDate = (firstCellDate.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, it) }
            // Only the month is compared, which is enough because the 42 cells span at most three
            // consecutive months.
            val inMonth = cellDate.get(Calendar.MONTH) == displayMonthCalendar.get(Calendar.MONTH)
            val isPast = compareDayOnly(cellDate, todayCalendar) < 0
            items.add(CalendarDayItem(cellDate, inMonth, isPast))
        }
        calendarAdapter.items.clear()
        calendarAdapter.items.addAll(items)
        calendarAdapter.notifyDataSetChanged()
    }

    private fun showCalendarSheet() {
        // Reopening the sheet always jumps back to the month of the selected date and drops any
        // paging done before.
        displayMonthCalendar = selectedCalendar.clone() as Calendar
        renderCalendar()
        mBinding.layoutCalendarOverlay.visibility = View.VISIBLE
    }

    private fun hideCalendarSheet() {
        mBinding.layoutCalendarOverlay.visibility = View.GONE
    }

    private fun confirmSelectedTime() {
        // Without a time, it shows a toast and stays open.
        if (selectedTime.isBlank()) {
            CommonUiHelper.showToast("请选择预约时间")
            return
        }
        val result = Intent().apply {
            putExtra(EXTRA_SELECTED_DATE, dateFormat.format(selectedCalendar.time))
            putExtra(EXTRA_SELECTED_TIME, selectedTime)
        }
        setResult(RESULT_OK, result)
        finish()
    }

    // Rounds the current time up to the next full or half hour
    private fun nextHalfHourTime(): Calendar {
        val calendar = Calendar.getInstance(Locale.CHINA).apply {
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val minute = calendar.get(Calendar.MINUTE)
        val targetMinute = when {
            minute == 0 || minute == 30 -> minute
            minute < 30 -> 30
            else -> 60
        }
        if (targetMinute == 60) {
            calendar.add(Calendar.HOUR_OF_DAY, 1)
            calendar.set(Calendar.MINUTE, 0)
        } else {
            calendar.set(Calendar.MINUTE, targetMinute)
        }
        return calendar
    }

    private fun clearTime(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    /**
     * Works on clones, so neither argument is changed. It returns a negative, zero or positive
     * value by calendar day alone.
     */
    private fun compareDayOnly(left: Calendar, right: Calendar): Int {
        val leftClone = left.clone() as Calendar
        val rightClone = right.clone() as Calendar
        clearTime(leftClone)
        clearTime(rightClone)
        return leftClone.compareTo(rightClone)
    }

    fun isSameDay(left: Calendar, right: Calendar): Boolean {
        // Year plus day-of-year identifies a calendar day, with the time ignored.
        return left.get(Calendar.YEAR) == right.get(Calendar.YEAR) &&
            left.get(Calendar.DAY_OF_YEAR) == right.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Converts dp to pixels rounded to the nearest pixel, so 10 dp at density 2.75 gives 27.5 +
     * 0.5, truncated to 28.
     */
    fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    /**
     * One calendar grid cell. inCurrentMonth marks whether the cell falls in the displayed month,
     * and isPast marks days before todayCalendar.
     */
    data class CalendarDayItem(
        val date: Calendar,
        val inCurrentMonth: Boolean,
        val isPast: Boolean,
    )
}
