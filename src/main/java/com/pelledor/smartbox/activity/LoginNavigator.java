/*
 * Starts LoginActivity. It passes a message under key_force_login_message only when that message
 * is non-null and not blank, and can optionally reset the task.
 */
package com.pelledor.smartbox.activity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LoginNavigator {

    public static void startLogin(android.content.Context context, String message, boolean clearTop) {
        Intrinsics.checkNotNullParameter(context, "context");
        android.content.Intent intent = new android.content.Intent(context, LoginActivity.class);
        if (message != null && !StringsKt.isBlank(message)) {
            intent.putExtra("key_force_login_message", message);
        }
        // clearTop starts a fresh task that holds only the login screen; otherwise NEW_TASK is
        // added only for a non-Activity context, because starting an activity from such a context
        // requires it.
        if (clearTop) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
