/*
 * Starts CallActivity with the creator flag set and packs the display fields, account name,
 * conference id and call type into intent extras.
 */
package com.pelledor.smartbox.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class CallCompanion {

    public static void start(Context context, String requestAppellation, String requestPortrait, String easemobAccountName, String conferenceId, String requestCallType) {
        // Only context, conferenceId and callType are checked and throw if null, so the other
        // three may be stored as null extras.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(conferenceId, "conferenceId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestCallType, "callType");
        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra("is_creator", true);
        intent.putExtra("request_appellation", requestAppellation);
        intent.putExtra("request_portrait", requestPortrait);
        intent.putExtra("extra_conference_easemob_id", easemobAccountName);
        intent.putExtra("conferenceId", conferenceId);
        intent.putExtra("request_call_type", requestCallType);
        // Starting an activity from a non-activity context such as a service requires
        // FLAG_ACTIVITY_NEW_TASK, or the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
