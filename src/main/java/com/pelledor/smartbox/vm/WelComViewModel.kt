/*
 * Decides which screen the welcome screen opens and publishes it as a Class through jumpTarget. On
 * one device model the choice comes from stored login and setup values. On Xiaomi or Redmi brands
 * it waits two seconds and then picks the main screen. Other devices get no target from here.
 */
package com.pelledor.smartbox.vm

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fy.baselibrary.utils.KVUtil as AppStorage
import com.pelledor.baselibrary.mvvmbase.BaseViewModel
import com.pelledor.smartbox.activity.LoginActivity
import com.pelledor.smartbox.activity.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WelComViewModel : BaseViewModel() {

    val jumpTarget = MutableLiveData<Class<*>>()

    fun checkNavigation() {
        @Suppress("SpellCheckingInspection")
        if ((Build.MODEL?.trim()?.replace("\\s*".toRegex(), "") ?: "") == "vivoX9") {
            val isBindDevice: Boolean = AppStorage.getBoolean("isBindDevice")
            val isProfile: Boolean = AppStorage.getBoolean("isProfile")
            val loginToken: String? = AppStorage.getString("LoginToken")
            val userType: String? = AppStorage.getString("user_type")
            // If neither condition holds, jumpTarget is left unset.
            when {
                loginToken!!.isEmpty() -> jumpTarget.setValue(LoginActivity::class.java)
                userType.isNullOrEmpty() && isBindDevice && isProfile -> jumpTarget.setValue(MainActivity::class.java)
            }
        } else {
            val brand = Build.BRAND.uppercase()
            if (brand.contains("XIAOMI", false) || brand.contains("REDMI", false)) {
                startDelayNavigation()
            }
        }
    }

    fun startDelayNavigation() {
        // Runs in viewModelScope, so the delayed jump is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch {
            delay(2000)
            jumpTarget.setValue(MainActivity::class.java)
        }
    }
}
