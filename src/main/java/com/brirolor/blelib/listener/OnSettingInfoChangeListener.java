/*
 * Language codes arrive as a list of ints; the two real-time callbacks report whether each stream
 * is open.
 */
package com.brirolor.blelib.listener;

import java.util.List;

/** Settings the watch reports. */
public interface OnSettingInfoChangeListener {
    void onLanguageListChange(List<Integer> languageCodes);

    void onLanguageChange(int languageCode);

    void onRealTimeSportChange(boolean open);

    void onRealTimeHealthChange(boolean open);
}
