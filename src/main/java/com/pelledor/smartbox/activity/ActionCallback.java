package com.pelledor.smartbox.activity;

/**
 * Result of a permission request made through PermissionRequester: a() when every permission is
 * granted, b() when the request is refused or fails.
 */
public interface ActionCallback {
    void a();

    void b();

    /** The refusal path, under the name the permission error handler calls. */
    default void runCancelAction() {
        b();
    }
}
