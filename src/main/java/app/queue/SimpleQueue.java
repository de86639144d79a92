/*
 * Minimal untyped queue contract: offer, poll, isEmpty and clear on raw Objects.
 */
package app.queue;

public interface SimpleQueue {
    void clear();

    boolean offer(Object value);

    Object poll();

    boolean isEmpty();
}
