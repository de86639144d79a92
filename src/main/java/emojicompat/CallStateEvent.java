package emojicompat;

/**
 * Call-state event posted on the EventBus: a state name ("request_drop" when the chat connection
 * dropped) and its code.
 */
public final class CallStateEvent {
    public final String state;
    public final int code;

    public CallStateEvent(String state, int code) {
        this.state = state;
        this.code = code;
    }
}
