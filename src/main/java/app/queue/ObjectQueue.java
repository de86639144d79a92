/*
 * Marker subtype of SimpleQueue that adds no members.
 */
package app.queue;

public interface ObjectQueue extends SimpleQueue {
}
