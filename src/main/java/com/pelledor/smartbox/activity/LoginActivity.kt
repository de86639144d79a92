/*
 * Signs a user in with a mobile number and a verification code, then stores the returned session
 * and profile before opening MainActivity. initView reads the stored flags, creates the countdown
 * timer and wires the listeners. Button clicks validate the form and call the view model. initData
 * observes the view model's two results: a sent code starts the countdown and sets counting, and a
 * login result goes to saveLoginDataAndJump. The timer is created in initView, started from the
 * code observer and cancelled in onDestroy.
 */
package com.pelledor.smartbox.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import com.hyphenate.chat.EMClient
import com.pelledor.baselibrary.mvvmbase.BaseLoadingActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.R
import com.pelledor.smartbox.bean.LoginBean
import com.pelledor.smartbox.bluetooth.SmartBleSyncManager
import com.pelledor.smartbox.databinding.ActivityLoginBinding
import com.pelledor.smartbox.vm.LoginViewModel
import com.tencent.mmkv.MMKV
import header.HeaderSession
import java.util.regex.Pattern
import com.fy.baselibrary.utils.KVUtil as LocalStorage
import watcher.IdCardTextWatcher

class LoginActivity : BaseLoadingActivity<LoginViewModel, ActivityLoginBinding>() {

    private var timeCount: LoginCodeCountDownTimer? = null
    /**
     * Set only after the server confirms a code was sent; while true, onGetCodeClick returns at
     * once, so repeated taps cannot request another code.
     */
    var counting = false
    private var hadShowPrivacy = false

    companion object {
        private const val MILLIS_IN_FUTURE = 60 * 1000L
        private const val COUNT_DOWN_INTERVAL = 1000L
        /**
         * Intent extra holding a message to toast on arrival; a null or blank value shows nothing.
         */
        const val KEY_FORCE_LOGIN_MESSAGE = "key_force_login_message"
    }

    override fun showStateLoading(msg: String) {
    }

    override fun showStateEmpty(msg: String) {
    }

    override fun showStateError(isVisible: Boolean, msg: String) {
    }

    override fun showStateSucceed(isSucceed: Boolean) {
    }

    override fun isHeader(): Boolean = false

    /**
     * Registered once per activity instance with this activity as lifecycle owner, so the
     * callbacks stop when it is destroyed.
     */
    override fun initData() {
        // 验证码结果监听
        viewModel.validateCodeResult.observe(this) {
            // A false result only skips the countdown and toast; the form stays as it was.
            if (it) {
                counting = true
                timeCount?.start()
                CommonUiHelper.showToast("验证码已发送")
            }
        }

        // 登录结果监听
        viewModel.loginResult.observe(this) { result ->
            saveLoginDataAndJump(result)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        hadShowPrivacy = LocalStorage.getBoolean("SHOW_PRIVACY")

        timeCount = LoginCodeCountDownTimer(this)

        // Any int extra under "relogin" other than the -1 default counts as a forced re-login; the
        // chat client is logged out only if it has a session.
        if (intent.getIntExtra("relogin", -1) != -1) {
            if (EMClient.getInstance().isLoggedInBefore) {
                EMClient.getInstance().logout(false)
            }
            CommonUiHelper.showToast(getString(R.string.relogin_tip))
        }

        intent.getStringExtra(KEY_FORCE_LOGIN_MESSAGE)?.takeIf { it.isNotBlank() }
            ?.let { CommonUiHelper.showToast(it) }

        initUIListeners()
    }

    private fun initUIListeners() {
        // Non-null assertion: initView runs after the binding is created, so a null here would
        // throw.
        val mViewBind = mBinding!!

        mViewBind.tvLoginRead.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mViewBind.tvLoginRead.paint.isAntiAlias = true
        mViewBind.tvLoginRead2.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mViewBind.tvLoginRead2.paint.isAntiAlias = true

        mViewBind.btLoginCode.isClickable = false

        mViewBind.etLoginNum.setHintTextColor(resources.getColor(R.color.gray_pressed, null))
        mViewBind.etLoginCode.setHintTextColor(resources.getColor(R.color.gray_pressed, null))

        // Prefills the number saved by the last login attempt.
        val phone = LocalStorage.getString("login_phone")
        mViewBind.etLoginNum.setText(phone)

        mViewBind.etLoginNum.addTextChangedListener(IdCardTextWatcher(mViewBind, 9))
        mViewBind.etLoginCode.addTextChangedListener(IdCardTextWatcher(this, 10))

        // 协议勾选
        mViewBind.cbLogin.setOnCheckedChangeListener { _, _ ->
            updateLoginButtonState()
        }

        // 点击事件
        mViewBind.btLoginCode.setOnClickListener { onGetCodeClick() }
        mViewBind.btLoginBind.setOnClickListener { onLoginClick() }
        mViewBind.tvLoginRead.setOnClickListener {
            WebViewActivity.start(
                this,
                "0",
                "https://www.app-site.example/user_agreement_app.html",
            )
        }
        mViewBind.tvLoginRead2.setOnClickListener {
            WebViewActivity.start(
                this,
                "0",
                "https://www.app-site.example/privacy_app.html",
            )
        }
    }

    /**
     * Only swaps the button background between the down and up drawables; the click handler still
     * runs its own checks. Example: code "1234" with the box unchecked still gives the down style.
     */
    fun updateLoginButtonState() {
        val mViewBind = mBinding ?: return
        val isCodeEmpty = mViewBind.etLoginCode.text?.isEmpty() ?: true
        if (isCodeEmpty || !mViewBind.cbLogin.isChecked) {
            mViewBind.btLoginBind.setBackgroundResource(R.drawable.button_login_style_down)
        } else {
            mViewBind.btLoginBind.setBackgroundResource(R.drawable.button_login_style_up)
        }
    }

    private fun onGetCodeClick() {
        if (counting) return
        mBinding?.let { mViewBind ->
            val phone = mViewBind.etLoginNum.text.toString().trim()
            // Checks run in order and only the first failure is toasted. The pattern needs 11
            // digits with a known prefix: "13812345678" passes because 138 matches 13[0-9] and
            // eight digits follow, while "15412345678" fails because 15[^4] excludes 154.
            when {
                phone.isEmpty() -> CommonUiHelper.showToast(getString(R.string.phone_number_enter))
                !Pattern.matches("^((13[0-9])|(14[5,7,9])|(15[^4])|(16[0-9])|(18[0-9])|(17[0,1,3,5,6,7,8])|(19[0-9]))\\d{8}\$", phone) ->
                    CommonUiHelper.showToast(getString(R.string.please_enter_phone_number))
                else -> viewModel.getValidateCode(phone)
            }
        }
    }

    private fun onLoginClick() {
        mBinding?.let { mViewBind ->
            val phone = mViewBind.etLoginNum.text.toString().trim()
            val code = mViewBind.etLoginCode.text.toString().trim()

            when {
                phone.isEmpty() -> CommonUiHelper.showToast(getString(R.string.phone_number_enter))
                !Pattern.matches("^((13[0-9])|(14[5,7,9])|(15[^4])|(16[0-9])|(18[0-9])|(17[0,1,3,5,6,7,8])|(19[0-9]))\\d{8}\$", phone) ->
                    CommonUiHelper.showToast(getString(R.string.please_enter_phone_number))
                code.isEmpty() -> CommonUiHelper.showToast(getString(R.string.verification_code_cannot_empty))
                !mViewBind.cbLogin.isChecked -> CommonUiHelper.showToast(getString(R.string.please_check_agreement))
                else -> {
                    // Saves the number before the request, so it is kept even if login fails.
                    LocalStorage.putString("login_phone", phone)
                    // Removes all whitespace from the device model, e.g. "Pixel 7 Pro" becomes
                    // "Pixel7Pro". A null model gives an empty string.
                    val mac = Build.MODEL?.trim()?.replace("\\s*".toRegex(), "") ?: ""
                    viewModel.login(phone, code, mac, "0")
                }
            }
        }
    }

    private fun saveLoginDataAndJump(data: LoginBean) {
        val token = data.token?.trim() ?: ""
        // Returns before anything is written, so a blank token leaves the previous user's stored
        // data untouched.
        if (token.isBlank()) {
            CommonUiHelper.showToast("登录失败，未获取到登录凭证")
            return
        }
        
        val oldUId = LocalStorage.getString("UId")
        val newUId = data.uid ?: ""
        // A different user id, including the first login when no id is stored, ends the current
        // Bluetooth session before the new account's data replaces the old.
        if (oldUId != newUId) {
            SmartBleSyncManager.disconnectForSessionEnd()
        }
        
        // Replace the session token only when the new one is not blank
        synchronized(HeaderSession) {
            val loginToken = token.trim()
            if (!loginToken.isBlank()) {
                HeaderSession.reset()
                LocalStorage.putString("LoginToken", loginToken)
                HeaderSession.token = loginToken
            }
        }
        
        LocalStorage.putString("EasemobId", data.easemobId)
        LocalStorage.putString("easemobPassword", data.easemobPassword)
        LocalStorage.putString("UId", data.uid)
        // Runs after the new UId is written.
        SmartBleSyncManager.restoreRememberedDeviceForCurrentUser()
        val admin = data.admin
        // Creates the default MMKV instance on first use, so the encode after it has a store to
        // write into.
        if (LocalStorage.mmkv == null) {
            LocalStorage.mmkv = MMKV.defaultMMKV()
        }
        LocalStorage.mmkv!!.encode("admin", admin)
        LocalStorage.putString("phone", data.phone)
        val adminAgain = data.admin
        if (LocalStorage.mmkv == null) {
            LocalStorage.mmkv = MMKV.defaultMMKV()
        }
        LocalStorage.mmkv!!.encode("admin", adminAgain)
        mBinding?.let { LocalStorage.putString("login_phone", it.etLoginNum.text.toString().trim()) }
        LocalStorage.putString("user_type", data.userType)
        // A null fid keeps whatever fid was stored before.
        data.currentFid?.let { LocalStorage.putString("fid", it) }
        LocalStorage.putString("nickName", data.nickName)
        LocalStorage.putString("coverImg", data.coverImg)
        LocalStorage.putString("deviceCode", data.currentDevice)
        LocalStorage.putBoolean("isBindDevice", data.isBindDevice)
        LocalStorage.putBoolean("isProfile", data.isProfile)
        LocalStorage.putString("isLocalDoctor", data.isLocalDoctor)

        // The login activity is not finished here, so it remains on the back stack under
        // MainActivity.
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun layoutId(): Int = R.layout.activity_login

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it does not keep ticking after the activity is gone.
        timeCount?.cancel()
    }

    // 点击空白处隐藏键盘
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When a view has focus, the touch is consumed and the keyboard-hide result is returned
        // instead of passing the event to the superclass.
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            return imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        return super.onTouchEvent(event)
    }

    /**
     * The body is empty, so the back button does nothing on this screen.
     */
    @Deprecated("This method has been deprecated in favor of using the\n      {@link OnBackPressedDispatcher} via {@link #getOnBackPressedDispatcher()}.\n      The OnBackPressedDispatcher controls how back button events are dispatched\n      to one or more {@link OnBackPressedCallback} objects.")
    override fun onBackPressed() {
        // 阻止返回
    }

    override fun isFullScreen(): Boolean = false
}
