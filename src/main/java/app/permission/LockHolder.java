/*
 * Shared static lock object plus a settable AppSession reference.
 */
package app.permission;

import session.AppSession;

public final class LockHolder {
    public static final Object lock = new Object();
    public AppSession helper;
}
