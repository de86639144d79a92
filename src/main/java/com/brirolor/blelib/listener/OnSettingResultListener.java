package com.brirolor.blelib.listener;

/** Result of a setting command (resultCode 0 = success). */
public interface OnSettingResultListener {
    void onSettingResult(int type, int resultCode);
}
