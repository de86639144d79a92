package com.pelledor.smartbox.event;

/**
 * EventBus event asking the screens that show family/device data to reload; type says what changed
 * (12: a device was bound by a QR scan).
 */
public class RefreshEvent {
    public final int type;

    public RefreshEvent() {
        this(0);
    }

    public RefreshEvent(int type) {
        this.type = type;
    }
}
