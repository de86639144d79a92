/*
 * Splash screen that waits SPLASH_DELAY_MS and then either shows a privacy dialog, while the
 * stored SHOW_PRIVACY flag is not true, or leaves for LoginActivity or MainActivity depending on
 * the stored LoginToken. onStart arms an RxJava timer that counts on a computation thread and
 * delivers on the main thread. onStop cancels that timer, and splashShown stops it from being
 * re-armed once it has fired. showAppend and the two dialog builders supply the agreement text and
 * the privacy dialogs.
 */
package com.pelledor.smartbox.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity
import com.pelledor.baselibrary.ui.dialog.NiceDialog
import com.pelledor.smartbox.R
import com.pelledor.smartbox.databinding.ActivitySplashBinding
import com.pelledor.smartbox.vm.WelComViewModel

import com.fy.baselibrary.utils.KVUtil as LocalStorage

import java.util.concurrent.TimeUnit

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

/**
 * 欢迎界面
 */

class SplashActivity : BaseKotlinActivity<WelComViewModel, ActivitySplashBinding>() {
    /**
     * Each helper just invokes function with value; JvmStatic lets Java call them statically.
     */
    companion object {
        /** How long the splash screen shows before it moves on. */
        const val SPLASH_DELAY_MS = 2000L

        @kotlin.jvm.JvmStatic
        fun acceptHideLoadTick(function: Function1<Any?, Any?>, value: Any?) { function.invoke(value) }

        @kotlin.jvm.JvmStatic
        fun acceptToActivityTick(function: Function1<Any?, Any?>, value: Any?) { function.invoke(value) }
    }
    override fun initView(savedInstanceState: Bundle?) {

    }
    override fun initData() {

    }

    /**
     * On a device whose model is "vivoX9" once all whitespace is removed (so "vivo X9" matches),
     * it navigates at once with no delay and no privacy check. Both user_type branches open
     * MainActivity. Xiaomi or Redmi brands take toActivity's timer, and every other device takes
     * hideLoadView.
     */
    fun initLogin(){
        if (Build.MODEL?.trim()?.replace(Regex("\\s*"), "")=="vivoX9"){
            val ltoken = LocalStorage.getString("LoginToken")
            val type = LocalStorage.getString("user_type")
            if(ltoken!!.isEmpty()){
                startActivity(Intent(this, LoginActivity::class.java))
            }else if(type.isNullOrEmpty()){
                startActivity(Intent(this, MainActivity::class.java))
            }else{
                startActivity(Intent(this, MainActivity::class.java))
            }
            finish()
        }else if(Build.BRAND.uppercase().contains("XIAOMI") || Build.BRAND.uppercase().contains("REDMI")){

            toActivity()
        }
        else{
            hideLoadView()
        }
    }

    /**
     * Holds the pending hideLoadView subscription, so onStop can cancel it and a repeat call
     * replaces it rather than adding a second timer.
     */
    private var splashTimer: Disposable? = null
    /**
     * Set only when the timer fires. After that, onStart no longer re-arms it, so the privacy
     * dialog or the navigation does not run again when the activity restarts.
     */
    private var splashShown = false

    override fun onStart() {
        super.onStart()
        // Starts the delayed navigation on onStart until it has run once.
        if (!splashShown) hideLoadView()
    }

    /**
     * Because splashShown is still false at this point, an early stop makes the next onStart
     * restart the full 2000 ms wait from zero.
     */
    override fun onStop() {
        splashTimer?.dispose()
        super.onStop()
    }
    @SuppressLint("CheckResult")
    private fun hideLoadView() {
        // The timer emits one value after 2000 ms. observeOn moves delivery to the main thread,
        // where starting activities and showing dialogs must happen.
        val timer = Observable.timer(SPLASH_DELAY_MS, TimeUnit.MILLISECONDS)
        val subscribeScheduler = Schedulers.computation() ?: throw NullPointerException("scheduler is null")
        val delayed = timer.subscribeOn(subscribeScheduler)
        val observeScheduler = AndroidSchedulers.mainThread() ?: throw NullPointerException("scheduler == null")
        splashTimer?.dispose()
        splashTimer = delayed.observeOn(observeScheduler)
            .subscribe(CallbackConsumer(1) { l: Long? ->
                //启动主界面
                splashShown = true
                putActivity()
            }, Functions.ON_ERROR_MISSING)
    }


    override fun layoutId(): Int = R.layout.activity_splash


    override fun isHeader(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * Returns false when it shows the dialog and true when it navigates.
     */
    private fun putActivity():Boolean {
        if (!LocalStorage.getBoolean("SHOW_PRIVACY")) {
            //弹出隐私声明。
            showPrivacy()
            return false
        } else {
            realJump()
            return true
        }
    }

    /**
     * An empty LoginToken leads to LoginActivity and any other value to MainActivity. The stored
     * value must not be null, because of the !! operator. finish removes the splash screen from
     * the back stack.
     */
    fun realJump() {
        val ltoken = LocalStorage.getString("LoginToken")
        if(ltoken!!.isEmpty()){
            startActivity(Intent(this, LoginActivity::class.java))
        }else{
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    /**
     * Appends two blue segments from login_read and login_read2, tagged with AgreementSpan index 0
     * and 1, followed by an ideographic full stop, to the view's existing text. LinkMovementMethod
     * is set so that taps on clickable spans reach them. textView must not be null.
     */
    fun showAppend(textView: TextView?) {
        val spann = SpannableStringBuilder()
        val message = SpannableStringBuilder()
        val agreeText = SpannableStringBuilder()
        message.append(getString(R.string.login_read))
        message.setSpan(AgreementSpan(this, 0), 0, message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        message.setSpan(ForegroundColorSpan(Color.BLUE), 0, message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreeText.append(getString(R.string.login_read2))
        agreeText.setSpan(AgreementSpan(this, 1), 0, agreeText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreeText.setSpan(ForegroundColorSpan(Color.BLUE), 0, agreeText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spann.append(message).append(agreeText).append("\u3002")
        textView!!.movementMethod = LinkMovementMethod.getInstance()
        textView.append(spann)
    }


    /**
     * Touching outside the dialog does not dismiss it. SplashDialogBinder mode 0 binds the
     * dialog_privacy layout.
     */
    private fun showPrivacy() {
        NiceDialog().apply {
                layoutId = R.layout.dialog_privacy
                SplashDialogBinder(this@SplashActivity, 0).also { viewConvertListener = it }
                showOnTouchOutside = false
                showAnimType = 80
            }.show(supportFragmentManager)
    }

    /**
     * Same dialog setup as showPrivacy, with the protect layout and SplashDialogBinder mode 1.
     */
    fun showProtectDialog() {
        NiceDialog().apply {
                layoutId = R.layout.dialog_privacy_protect
                SplashDialogBinder(this@SplashActivity, 1).also { viewConvertListener = it }
                showOnTouchOutside = false
                showAnimType = 80
            }.show(supportFragmentManager)
    }

    /**
     * This subscription is not stored in splashTimer, so onStop does not cancel it, and it never
     * sets splashShown.
     */
    private fun toActivity() {
        val timer = Observable.timer(SPLASH_DELAY_MS, TimeUnit.MILLISECONDS)
        val subscribeScheduler = Schedulers.computation() ?: throw NullPointerException("scheduler is null")
        val delayed = timer.subscribeOn(subscribeScheduler)
        val observeScheduler = AndroidSchedulers.mainThread() ?: throw NullPointerException("scheduler == null")
        delayed.observeOn(observeScheduler)
            .subscribe(CallbackConsumer(0) { l: Long? ->
                //启动主界面
                putActivity()
            }, Functions.ON_ERROR_MISSING)
    }
}
