package com.pelledor.smartbox.event;

/**
 * EventBus event of the older monitor screens: a status code (800 = family switched, 901/909 =
 * the other side is busy, ...) and the user's admin state.
 */
public class MontiorEvent {
    public int status;
    public int adminState;

    public MontiorEvent(int status, int adminState) {
        this.status = status;
        this.adminState = adminState;
    }
}
