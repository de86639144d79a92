/*
 * Fills the lookup table once, when the class is first loaded. Slots are indexed by ordinal, and
 * NEVER, EVERYDAY, WORKDAY and CUSTOM each get their own number from 1 to 4.
 */
package com.pelledor.smartbox.activity;

// Maps RepeatMode ordinals to the case numbers used by switch statements
public abstract class RepeatModeSwitchMap {
    public static final int[] $SwitchMap$com$pelledor$smartbox$activity$AddLifeRemindActivity$RepeatMode;

    static {
        int[] map = new int[AddLifeRemindActivity.RepeatMode.values().length];
        // Each entry is guarded on its own: if a constant is missing at runtime, only its slot
        // stays 0, which matches no case, and the rest are still filled.
        try {
            map[AddLifeRemindActivity.RepeatMode.NEVER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AddLifeRemindActivity.RepeatMode.EVERYDAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[AddLifeRemindActivity.RepeatMode.WORKDAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[AddLifeRemindActivity.RepeatMode.CUSTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelledor$smartbox$activity$AddLifeRemindActivity$RepeatMode = map;
    }
}
