/*
 * Lets the user create or edit a reminder. The reminder's date, time, type code, repeat rule and
 * remark are kept in activity fields, shown through the update*View methods, and sent as a map to
 * the view model on save. initView reads the mode and an optional JSON item from the intent.
 * initPage then either fills the fields from that item or sets add-mode defaults, and only after
 * that are the click handlers and the save observer attached. One Calendar holds both the chosen
 * date and the chosen time: the picker dialogs write into it and the two formats read from it.
 * Repeat state is repeatMode plus customRepeatDays, which is non-empty only in CUSTOM mode, and
 * the screen closes when saveSuccess emits.
 */
package com.pelledor.smartbox.activity

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.pelledor.baselibrary.mvvmbase.BaseLoadingActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.R
import com.pelledor.smartbox.bean.LifeGetEventBean
import com.pelledor.smartbox.databinding.ActivityAddLifeRemindBinding
import com.pelledor.smartbox.vm.AddLifeRemindViewModel
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AddLifeRemindActivity :
    BaseLoadingActivity<AddLifeRemindViewModel, ActivityAddLifeRemindBinding>() {

    companion object {
        /**
         * Intent extra keys; a caller must use these same strings for the mode and the serialized
         * item to be picked up.
         */
        private const val EXTRA_MODE = "mode"
        private const val EXTRA_ITEM_JSON = "item_json"

        /**
         * MODE_ADD is also the fallback when the mode extra is absent.
         */
        private const val MODE_ADD = 1
        private const val MODE_EDIT = 2
    }

    enum class RepeatMode {
        NEVER,
        EVERYDAY,
        WORKDAY,
        CUSTOM
    }

    private var mode: Int = MODE_ADD

    /**
     * Parsed from the intent JSON; in edit mode it supplies the id sent with the update.
     */
    private var editingItem: LifeGetEventBean.Item? = null

    /**
     * Stays null in add mode until the type dialog is tapped, and saveRemind refuses to send while
     * it is null or blank. In edit mode it is copied from the item as is, so a code outside "0" to
     * "3" shows the placeholder label.
     */
    private var selectedTypeCode: String? = null

    private var repeatMode: RepeatMode = RepeatMode.NEVER

    /**
     * The linked set drops duplicate days and keeps tap order, so every reader sorts it before
     * use.
     */
    private val customRepeatDays = linkedSetOf<Int>()

    private val calendar: Calendar = Calendar.getInstance()

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    override fun layoutId(): Int {
        return R.layout.activity_add_life_remind
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.lifecycleOwner = this

        mode = intent.getIntExtra(EXTRA_MODE, MODE_ADD)

        val itemJson = intent.getStringExtra(EXTRA_ITEM_JSON)

        // A missing or blank JSON leaves editingItem null, so initPage shows the add layout even
        // when mode is EDIT. saveRemind then stops at the invalid-reminder toast.
        if (!itemJson.isNullOrBlank()) {
            editingItem = Gson().fromJson(
                itemJson,
                LifeGetEventBean.Item::class.java
            )
        }

        // initPage must follow the JSON parse because it reads editingItem.
        initPage()
        initClick()
        observeState()
    }

    override fun isHeader(): Boolean {
        return false
    }

    /**
     * These loading-state hooks are left empty, so the base class shows nothing for them here.
     */
    override fun showStateLoading(msg: String) {
    }

    override fun showStateEmpty(msg: String) {
    }

    override fun showStateError(
        isNetError: Boolean,
        msg: String
    ) {
    }

    override fun showStateSucceed(msg: Boolean) {
    }

    override fun isDarkStatusFont(): Boolean {
        return true
    }

    private fun initPage() {
        val item = editingItem

        if (mode == MODE_EDIT && item != null) {
            mBinding.tvTitle.text = "修改提醒"
            fillEditData(item)
        } else {
            mBinding.tvTitle.text = "添加提醒"

            // This default remark is the same fallback text that fillEditData and saveRemind use.
            mBinding.etRemark.setText("闹钟")

            selectedTypeCode = null
            repeatMode = RepeatMode.NEVER

            updateDateView()
            updateTimeView()
            updateTypeView()
            updateRepeatView()
        }
    }

    private fun fillEditData(item: LifeGetEventBean.Item) {
        // orEmpty turns a null field into an empty string, so the substring calls fail inside
        // runCatching instead of throwing outside it.
        val dateText = item.date.orEmpty()
        val timeText = item.time.orEmpty()

        // Malformed date or time text leaves the calendar unchanged
        runCatching {
            // Fixed offsets expect "yyyy-MM-dd" and "HH:mm". Characters 5 to 6 hold the month, and
            // 1 is subtracted because Calendar months start at 0, so "03" becomes 2.
            val year = dateText.substring(0, 4).toInt()
            val month = dateText.substring(5, 7).toInt() - 1
            val day = dateText.substring(8, 10).toInt()
            val hour = timeText.substring(0, 2).toInt()
            val minute = timeText.substring(3, 5).toInt()

            // This line is reached only when all five parts parse, so a partial parse changes
            // nothing. Calendar is lenient by default, so a day of 32 rolls into the next month
            // rather than failing.
            calendar.set(
                year,
                month,
                day,
                hour,
                minute,
                0
            )
        }

        selectedTypeCode = item.eventType

        // The remark prefers desc, then title, then the default text, and skips blank values.
        mBinding.etRemark.setText(
            item.desc?.takeIf { it.isNotBlank() } ?: item.title?.takeIf { it.isNotBlank() } ?: "闹钟"
        )

        initRepeatMode(item)

        updateDateView()
        updateTimeView()
        updateTypeView()
        updateRepeatView()
    }

    private fun initRepeatMode(item: LifeGetEventBean.Item) {
        customRepeatDays.clear()

        // Non-numeric entries are dropped and the rest are sorted, so stored order does not
        // matter. For example, ["5","1","3"] becomes [1,3,5] and ends as CUSTOM.
        val repeatDays = item.repeatContent
            .mapNotNull {
                it.toIntOrNull()
            }
            .sorted()

        when {
            // A one-time reminder is saved with repeat 0 and the weekday of its date.
            repeatDays.isEmpty() || item.eventRepeat == "0" -> {
                repeatMode = RepeatMode.NEVER
            }

            // Only an exact seven-day list counts as EVERYDAY; a duplicated or extra value falls
            // through to CUSTOM.
            repeatDays == listOf(1, 2, 3, 4, 5, 6, 7) -> {
                repeatMode = RepeatMode.EVERYDAY
            }

            repeatDays == listOf(1, 2, 3, 4, 5) -> {
                repeatMode = RepeatMode.WORKDAY
            }

            else -> {
                repeatMode = RepeatMode.CUSTOM
                customRepeatDays.addAll(repeatDays)
            }
        }
    }

    private fun initClick() {
        mBinding.ivBack.setOnClickListener {
            finish()
        }

        mBinding.tvSave.setOnClickListener {
            saveRemind()
        }

        mBinding.layoutDate.setOnClickListener {
            pickDate()
        }

        mBinding.layoutTime.setOnClickListener {
            pickTime()
        }

        mBinding.layoutType.setOnClickListener {
            pickType()
        }

        mBinding.layoutRepeat.setOnClickListener {
            pickRepeat()
        }
    }

    private fun observeState() {
        // Any emission closes the screen; the emitted value is ignored.
        viewModel.saveSuccess.observe(this) {
            finish()
        }
    }

    private fun pickDate() {
        DatePickerDialog(
            this,
            { _, year, month, dayOfMonth ->
                calendar.set(year, month, dayOfMonth)

                updateDateView()

                // The NEVER label does not depend on the date, so this refresh leaves the text
                // unchanged. The weekday sent for NEVER is computed from the new date only at save
                // time.
                if (repeatMode == RepeatMode.NEVER) {
                    updateRepeatView()
                }
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    private fun pickTime() {
        TimePickerDialog(
            this,
            { _, hourOfDay, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar.set(Calendar.MINUTE, minute)

                updateTimeView()
            },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            true
        ).show()
    }

    private fun pickType() {
        val items = arrayOf<CharSequence>(
            "吃药",
            "运动",
            "吃饭",
            "其他"
        )

        // The codes are parallel to items by index, and the code string is what gets saved as
        // eventType.
        val codes = arrayOf("0", "1", "2", "3")

        // A null or unknown code gives -1, so the first entry is preselected. Preselection alone
        // does not set selectedTypeCode; only a tap does.
        val selectedIndex = codes.indexOf(selectedTypeCode).takeIf {
            it >= 0
        } ?: 0

        AlertDialog.Builder(this)
            .setTitle("选择类型")
            .setSingleChoiceItems(items, selectedIndex) { dialog, which ->
                selectedTypeCode = codes[which]

                updateTypeView()

                dialog.dismiss()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun pickRepeat() {
        val items = arrayOf<CharSequence>(
            "永不",
            "每天",
            "工作日",
            "自定义"
        )

        // These indices must match the order of items and of the when in the click handler.
        val selectedIndex = when (repeatMode) {
            RepeatMode.NEVER -> 0
            RepeatMode.EVERYDAY -> 1
            RepeatMode.WORKDAY -> 2
            RepeatMode.CUSTOM -> 3
        }

        AlertDialog.Builder(this)
            .setTitle("选择重复")
            .setSingleChoiceItems(items, selectedIndex) { dialog, which ->
                when (which) {
                    // Each preset clears the custom days so that the set stays empty outside
                    // CUSTOM.
                    0 -> {
                        repeatMode = RepeatMode.NEVER
                        customRepeatDays.clear()
                        updateRepeatView()
                        dialog.dismiss()
                    }

                    1 -> {
                        repeatMode = RepeatMode.EVERYDAY
                        customRepeatDays.clear()
                        updateRepeatView()
                        dialog.dismiss()
                    }

                    2 -> {
                        repeatMode = RepeatMode.WORKDAY
                        customRepeatDays.clear()
                        updateRepeatView()
                        dialog.dismiss()
                    }

                    3 -> {
                        // repeatMode is not changed here; only confirming the next dialog changes
                        // it, so cancelling that dialog keeps the previous mode.
                        dialog.dismiss()
                        pickCustomRepeat()
                    }
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun pickCustomRepeat() {
        val items = arrayOf<CharSequence>(
            "每周一",
            "每周二",
            "每周三",
            "每周四",
            "每周五",
            "每周六",
            "每周日"
        )

        // Taps go to a copy, so cancel leaves customRepeatDays untouched.
        val pendingDays = linkedSetOf<Int>().apply { addAll(customRepeatDays) }

        // Index 0 is Monday, which is day 1, so Sunday at index 6 maps to 7.
        val checkedItems = BooleanArray(7) { index ->
            pendingDays.contains(index + 1)
        }

        AlertDialog.Builder(this)
            .setTitle("自定义重复")
            .setMultiChoiceItems(items, checkedItems) { _, which, isChecked ->
                val day = which + 1

                if (isChecked) {
                    pendingDays.add(day)
                } else {
                    pendingDays.remove(day)
                }
            }
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                customRepeatDays.clear()
                customRepeatDays.addAll(pendingDays)

                // Confirming with no days checked falls back to NEVER rather than an empty CUSTOM.
                repeatMode = if (customRepeatDays.isEmpty()) {
                    RepeatMode.NEVER
                } else {
                    RepeatMode.CUSTOM
                }

                updateRepeatView()
            }
            .show()
    }

    private fun saveRemind() {
        val eventType = selectedTypeCode

        if (eventType.isNullOrBlank()) {
            CommonUiHelper.showToast("请选择提醒类型")
            return
        }

        val repeatDays = buildRepeatDays()

        val body = linkedMapOf<String, Any>()

        body["eventType"] = eventType
        // WORKDAY and CUSTOM both send 2, and only repeatContent tells them apart. A custom
        // Monday-to-Friday choice is therefore saved like WORKDAY and reopens as WORKDAY.
        body["eventRepeat"] = when (repeatMode) {
            RepeatMode.NEVER -> 0
            RepeatMode.EVERYDAY -> 1
            RepeatMode.WORKDAY,
            RepeatMode.CUSTOM -> 2
        }

        // WORKDAY gives "1,2,3,4,5", and NEVER gives a single day such as "3" for a Wednesday
        // date.
        body["repeatContent"] = repeatDays.joinToString(",")

        // Date and time come from the same Calendar, so seconds are never sent.
        body["date"] = dateFormat.format(calendar.time)
        body["time"] = timeFormat.format(calendar.time)

        // A remark that is empty or whitespace only is replaced with the default text.
        body["desc"] = mBinding.etRemark.text
            ?.toString()
            ?.trim()
            .takeIf {
                !it.isNullOrBlank()
            }
            ?: "闹钟"

        if (mode == MODE_EDIT) {
            // The id prefers eId and falls back to id, skipping blank values.
            val eId = editingItem?.eId?.takeIf {
                it.isNotBlank()
            } ?: editingItem?.id?.takeIf {
                it.isNotBlank()
            }

            if (eId.isNullOrBlank()) {
                CommonUiHelper.showToast("无效提醒，无法修改")
                return
            }

            body["eId"] = eId

            viewModel.updateRemind(body)
        } else {
            // Add mode sends the same map without any eId.
            viewModel.addRemind(body)
        }
    }

    private fun buildRepeatDays(): List<Int> {
        return when (repeatMode) {
            RepeatMode.NEVER -> {
                // A one-time reminder still sends the weekday of its chosen date.
                listOf(currentWeekDay())
            }

            RepeatMode.EVERYDAY -> {
                listOf(1, 2, 3, 4, 5, 6, 7)
            }

            RepeatMode.WORKDAY -> {
                listOf(1, 2, 3, 4, 5)
            }

            RepeatMode.CUSTOM -> {
                customRepeatDays
                    .toList()
                    .sorted()
            }
        }
    }

    // Monday = 1 ... Sunday = 7
    private fun currentWeekDay(): Int {
        // Calendar numbers Sunday as 1, so Sunday lands in the else branch. For example,
        // Calendar.MONDAY, which is 2, maps to 1.
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> 1
            Calendar.TUESDAY -> 2
            Calendar.WEDNESDAY -> 3
            Calendar.THURSDAY -> 4
            Calendar.FRIDAY -> 5
            Calendar.SATURDAY -> 6
            else -> 7
        }
    }

    private fun updateDateView() {
        mBinding.tvDate.text = dateFormat.format(calendar.time)
    }

    private fun updateTimeView() {
        mBinding.tvTime.text = timeFormat.format(calendar.time)
    }

    private fun updateTypeView() {
        mBinding.tvType.text = when (selectedTypeCode) {
            "0" -> "吃药"
            "1" -> "运动"
            "2" -> "吃饭"
            "3" -> "其他"
            else -> "请选择"
        }
    }

    private fun updateRepeatView() {
        mBinding.tvRepeat.text = when (repeatMode) {
            RepeatMode.NEVER -> "永不"
            RepeatMode.EVERYDAY -> "每天"
            RepeatMode.WORKDAY -> "工作日"
            RepeatMode.CUSTOM -> {
                val days = customRepeatDays
                    .toList()
                    .sorted()

                // For example, days {5,1} are sorted to [1,5] and their labels are joined with
                // "/". An empty set gives an empty string, which falls back to the never label.
                days.joinToString(
                    separator = "/"
                ) {
                    "每周${weekDayText(it)}"
                }.takeIf {
                    it.isNotBlank()
                } ?: "永不"
            }
        }
    }

    /**
     * Any value other than 1 to 6, including 7 or an out-of-range day from stored data, gets the
     * Sunday character.
     */
    private fun weekDayText(day: Int): String {
        return when (day) {
            1 -> "一"
            2 -> "二"
            3 -> "三"
            4 -> "四"
            5 -> "五"
            6 -> "六"
            else -> "日"
        }
    }
}
