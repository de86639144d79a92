/*
 * Queue contract that is also Releasable and adds an int indexOf lookup.
 */
package app.queue;

import app.reactive.Releasable;

public interface IntQueue
        extends Releasable, SimpleQueue {

    int indexOf(int o);
}
