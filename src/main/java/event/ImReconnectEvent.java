package event;

/**
 * Asks the chat service, through the EventBus, to drop and re-open the chat session.
 */
public final class ImReconnectEvent {
}
