/*
 * Runs a user settings screen that loads the profile for the stored phone number and shows its
 * nickname, sex, birthday, avatar and family role from the view model's userInfo. Each row tap
 * opens a dialog, and the dialog's result goes back to the view model as an update call keyed by
 * that phone. Family exit or dissolution outcomes come back through familyActionResult. Depending
 * on the outcome, the user is sent either to CaptureActivity or to a fresh MainActivity. Logout
 * tears down Bluetooth, chat and local storage before opening login. Observers are registered in
 * initView, and initData triggers the first profile load.
 */
package com.pelledor.smartbox.activity

import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.widget.DatePicker
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.hyphenate.chat.EMClient
import com.pelledor.baselibrary.mvvmbase.BaseLoadingActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.R
import com.pelledor.smartbox.bluetooth.SmartBleSyncManager
import com.pelledor.smartbox.databinding.ActivitySettingBinding
import com.pelledor.smartbox.service.ChatService
import com.pelledor.smartbox.vm.FamilyActionResult
import com.pelledor.smartbox.vm.SettingViewModel
import com.tencent.mmkv.MMKV
import com.fy.baselibrary.utils.KVUtil as LocalStorage
import header.HeaderSession
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SettingActivity : BaseLoadingActivity<SettingViewModel, ActivitySettingBinding>() {
    companion object {
        /**
         * Placeholder text for any blank or missing profile field. showNickNameDialog compares
         * against it so the placeholder is never pre-filled as a nickname.
         */
        private const val UNSET = "未设置"
    }
    
    /**
     * Uses the system document picker limited to images. A cancelled pick yields a null uri, which
     * is ignored, so no update is sent.
     */
    private val imagePicker = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri ->
        uri?.let { updateAvatar(it) }
    }

    override fun layoutId(): Int = R.layout.activity_setting

    override fun isHeader(): Boolean = false

    override fun isDarkStatusFont(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.lifecycleOwner = this
        initClick()
        observeState()
    }

    override fun initData() {
        viewModel.getUserInfo(readPhone())
    }

    override fun showStateLoading(msg: String) {
    }

    override fun showStateError(isFirstEmpty: Boolean, msg: String) {
    }

    override fun showStateEmpty(msg: String) {
    }

    override fun showStateSucceed(isFirstEmpty: Boolean) {
    }

    private fun initClick() = mBinding.apply {
        ivBack.setOnClickListener { finish() }
        rowAvatar.setOnClickListener {
            imagePicker.launch(arrayOf("image/*"))
        }
        rowNickName.setOnClickListener { showNickNameDialog() }
        rowSex.setOnClickListener { showSexDialog() }
        rowBirthday.setOnClickListener { showBirthdayDialog() }
        btnLogout.setOnClickListener { showLogoutDialog(cancelAccount = false) }
        tvDeleteAccount.setOnClickListener { showLogoutDialog(cancelAccount = true) }
        btnCancelFamily.setOnClickListener { showCancelFamilyDialog() }
    }

    private fun observeState() {
        viewModel.userInfo.observe(this) { user ->
            mBinding.tvNickNameValue.text = user.nickName.orEmpty().takeIf { !it.isNullOrBlank() } ?: UNSET
            // Sex codes 1 and 0 map to the two labels, and null or any other value shows the
            // placeholder. These same 0/1 codes are the list indices in showSexDialog.
            mBinding.tvSexValue.text = when (user.sex) {
                1 -> "男"
                0 -> "女"
                else -> UNSET
            }
            val birthday = user.birthday
            mBinding.tvBirthdayValue.text = birthday?.takeIf { !it.isNullOrBlank() } ?: UNSET
            // admin == 1 marks the family admin, whose button dissolves the family, while every
            // other user gets an exit button. showCancelFamilyDialog makes the same split for its
            // confirmation text.
            mBinding.btnCancelFamily.text = getString(
                if (user.admin == 1) R.string.dissolution_family else R.string.exit_family
            )
            val cover = user.coverImg.orEmpty()
            if (cover.isBlank()) {
                mBinding.ivAvatar.setImageResource(R.mipmap.iv_user_avatar_default)
            } else {
                // The default avatar stays visible while the URL loads and replaces the image if
                // loading fails.
                Glide
                    .with(this@SettingActivity)
                    .load(cover)
                    .placeholder(R.mipmap.iv_user_avatar_default)
                    .error(R.mipmap.iv_user_avatar_default)
                    .circleCrop()
                    .into(mBinding.ivAvatar)
            }
        }

        // Null or blank messages produce no toast.
        viewModel.saveSuccess.observe(this) { msg ->
            msg.takeIf { !it.isNullOrBlank() }?.let { CommonUiHelper.showToast(it) }
        }

        viewModel.familyActionResult.observe(this) { result -> 
            when (result) {
                is FamilyActionResult.NeedBindFamily -> {
                    // The stored family id is removed before leaving for CaptureActivity.
                    LocalStorage.remove("fid")
                    CommonUiHelper.showToast(result.message)
                    startActivity(Intent(this@SettingActivity, CaptureActivity::class.java))
                    finish()
                }
                is FamilyActionResult.SwitchedFamily -> {
                    // A blank fid or deviceCode leaves the previously stored value in place rather
                    // than overwriting it with an empty string.
                    result.fid.takeIf { !it.isNullOrBlank() }?.let { LocalStorage.putString("fid", it) }
                    result.deviceCode.takeIf { !it.isNullOrBlank() }?.let { LocalStorage.putString("deviceCode", it) }
                    result.admin?.let {
                        // Lazily create the shared MMKV instance before writing
                        if (LocalStorage.mmkv == null) {
                            LocalStorage.mmkv = MMKV.defaultMMKV()
                        }
                        LocalStorage.mmkv.encode("admin", it)
                    }
                    CommonUiHelper.showToast(result.message)
                    startActivity(Intent(this@SettingActivity, MainActivity::class.java))
                    // finishAffinity closes this activity and the ones below it in the task, so
                    // the new MainActivity starts without the old screens behind it.
                    finishAffinity()
                }
            }
        }
    }

    // Falls back to the login phone when no profile phone is stored
    private fun readPhone(): String =
        LocalStorage.getString("phone").ifBlank { LocalStorage.getString("login_phone") }

    private fun updateAvatar(uri: Uri) {
        runCatching {
            // Persisting read permission keeps the content URI readable after the picker's
            // temporary grant ends. Providers that do not offer persistable grants throw
            // SecurityException, which runCatching swallows so the upload still proceeds.
            contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        viewModel.updateAvatar(readPhone(), uri)
    }

    private fun showNickNameDialog() {
        val input = EditText(this).apply {
            val current = mBinding.tvNickNameValue.text?.toString().orEmpty()
            setText(current.takeIf { it != UNSET } ?: "")
            // Caps the nickname at 20 characters, and setSelection places the cursor after the
            // pre-filled text.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
            setSelection(text.length)
        }
        AlertDialog.Builder(this).apply {
            setTitle("修改昵称")
            setView(input)
            setNegativeButton("取消", null)
            setPositiveButton("确定") { _, _ ->
                viewModel.updateNickName(readPhone(), input.text?.toString().orEmpty())
            }
        }.show()
    }

    private fun showSexDialog() {
        val items = arrayOf("女", "男")
        val currentSex = viewModel.userInfo.value?.sex
        // The list order is female then male, so each index equals its sex code and `which` is
        // passed straight through as the new code. A null or unknown sex preselects index 0.
        val checked = if (currentSex == 1) 1 else 0
        AlertDialog.Builder(this).apply {
            setTitle("选择性别")
            setSingleChoiceItems(items, checked) { dialog, which ->
                viewModel.updateSex(readPhone(), which)
                dialog.dismiss()
            }
            setNegativeButton("取消", null)
        }.show()
    }

    private fun showBirthdayDialog() {
        val calendar = Calendar.getInstance()
        val current = mBinding.tvBirthdayValue.text.toString()
        // When the field holds the placeholder or any text not in yyyy-MM-dd form, parse throws.
        // runCatching discards the exception and the calendar stays at today's date.
        parseBirthdayToCalendar(current, calendar)

        DatePickerDialog(
            this,
            { _: DatePicker, year: Int, month: Int, dayOfMonth: Int ->
                val birthday = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, dayOfMonth)
                viewModel.updateBirthday(readPhone(), birthday)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    private fun parseBirthdayToCalendar(value: String, calendar: Calendar) {
        runCatching {
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            formatter.parse(value)?.let { date -> calendar.time = date }
        }
    }

    private fun showLogoutDialog(cancelAccount: Boolean) {
        // cancelAccount only changes the confirmation text, since both choices run the same
        // doLogout.
        val message = if (cancelAccount) {
            "确定注销账号并退出登录吗？"
        } else {
            "确定退出登录吗？"
        }
        AlertDialog.Builder(this).apply {
            setTitle("提示")
            setMessage(message)
            setNegativeButton("取消", null)
            setPositiveButton("确定") { _, _ ->
                doLogout()
            }
        }.show()
    }

    private fun doLogout() {
        SmartBleSyncManager.disconnectForSessionEnd()
        runCatching {
            // Errors from the chat SDK logout are ignored so the rest of the teardown still runs.
            EMClient.getInstance().logout(false)
        }
        stopService(Intent(this, ChatService::class.java))
        // This is the same lazy creation used in the SwitchedFamily branch, and it is required
        // because mmkv is dereferenced directly below.
        if (LocalStorage.mmkv == null) {
            LocalStorage.mmkv = MMKV.defaultMMKV()
        }
        // Keep the privacy consent flag across the storage wipe
        val showPrivacy = LocalStorage.mmkv.decodeBool("SHOW_PRIVACY", false)
        // clearAll empties the default MMKV instance, so the privacy flag read just before is the
        // only value written back.
        LocalStorage.mmkv.clearAll()
        LocalStorage.mmkv.encode("SHOW_PRIVACY", showPrivacy)
        HeaderSession.reset()
        // finishAffinity removes this screen and the stack beneath it, so Back from login cannot
        // return to the signed-in screens.
        LoginNavigator.startLogin(this, null, false)
        finishAffinity()
    }

    private fun showCancelFamilyDialog() {
        // Does nothing until user info has loaded, because both the message and the admin flag
        // come from it.
        val user = viewModel.userInfo.value ?: return
        val message = if (user.admin == 1) {
            getString(R.string.clear_device)
        } else {
            getString(R.string.exit_device)
        }
        AlertDialog.Builder(this).apply {
            setTitle("提示")
            setMessage(message)
            setNegativeButton("取消", null)
            setPositiveButton("确定") { _, _ ->
                val fid = user.currentFid.takeIf { !it.isNullOrBlank() } ?: LocalStorage.getString("fid")
                viewModel.cancelFamily(user.admin, user.uid.orEmpty(), fid)
            }
        }.show()
    }

}
