package com.pelledor.smartbox;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;

/**
 * Shared state of the older screens: the LifeSmart bind flag and the view models the smart-home
 * screen registers so other screens can post card updates ("JD_DEVICE_VIEWMODEL", ...).
 */
public class Const {
    /** Whether the LifeSmart account is bound (set from getLsBindState). */
    public static boolean lsBind;

    public static HashMap<String, ViewModel> viewModelHashMap = new HashMap<>();
}
