package com.pelledor.smartbox.vm

import android.os.Build
import androidx.lifecycle.e0_2
import androidx.lifecycle.viewModelScope
import b9.m_2
import app.coroutine.util.AppStorage
import com.pelledor.baselibrary.mvvmbase.BaseViewModel
import com.pelledor.smartbox.activity.LoginActivity
import com.pelledor.smartbox.activity.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WelComViewModel : BaseViewModel() {

    val jumpTarget = e0_2<Class<*>>()

    fun checkNavigation() {
        @Suppress("SpellCheckingInspection")
        if ((Build.MODEL?.trim()?.replace("\\s*".toRegex(), "") ?: "") == "vivoX9") {
            val isBindDevice: Boolean = AppStorage.getBoolean("isBindDevice")
            val isProfile: Boolean = AppStorage.getBoolean("isProfile")
            val loginToken: String? = AppStorage.getString("LoginToken")
            val userType: String? = AppStorage.getString("user_type")
            // When neither case applies, no jump target is set here.
            when {
                loginToken!!.isEmpty() -> jumpTarget.g(LoginActivity::class.java)
                userType.isNullOrEmpty() && isBindDevice && isProfile -> jumpTarget.g(MainActivity::class.java)
            }
        } else {
            val brand = Build.BRAND.uppercase()
            // Only these two brands start the delayed navigation; other brands leave jumpTarget
            // unset.
            if (m_2.Z0(brand, "XIAOMI", false) || m_2.Z0(brand, "REDMI", false)) {
                startDelayNavigation()
            }
        }
    }

    fun startDelayNavigation() {
        // Because this runs in viewModelScope, clearing the ViewModel within the 2000 ms cancels
        // the jump.
        viewModelScope.launch {
            delay(2000)
            jumpTarget.g(MainActivity::class.java)
        }
    }
}
