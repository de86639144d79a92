package app.reactive;

/**
 * Made-up: something that can release what it holds (app.queue.IntQueue extends it).
 */
public interface Releasable {
    void release();
}
