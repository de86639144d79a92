package com.pelledor.smartbox.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.pelledor.smartbox.activity.HealthyFileActivity
import com.pelledor.smartbox.activity.RingDataActivity

/**
 * Opens the health data page of a family member's device: the ring's data page for the smart
 * ring, the health file for the watches. The member's uid goes along as "uid".
 */
object FamilyHealthNavigator {

    enum class DeviceType { SMART_RING, BLOOD_PRESSURE_WATCH, ELDERLY_WATCH }

    @JvmStatic
    fun open(context: Context, type: DeviceType, uid: String) {
        val target = if (type == DeviceType.SMART_RING) RingDataActivity::class.java else HealthyFileActivity::class.java
        val intent = Intent(context, target).putExtra("uid", uid).putExtra("deviceType", type.name)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
