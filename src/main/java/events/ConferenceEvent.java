package events;

/**
 * Monitor conference event posted on the EventBus, read by MonitorOperationActivity: 900 no remote
 * video (connect failed), 901 busy, 909 closed by the other side.
 */
public final class ConferenceEvent {
    public final int code;

    public ConferenceEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
