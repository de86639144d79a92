/*
 * Starts ServiceHomeOrderActivity with service, address and hospital details as string extras,
 * after blanking chosen optional arguments according to a bit mask. The non-null checks run after
 * the mask is applied, so a blanked argument passes even if it was passed as null.
 */
package com.pelledor.smartbox.activity;

import android.content.Context;
import android.content.Intent;

import java.util.Objects;

public final class ServiceHomeOrderCompanion {

    /**
     * Bits 8, 16, 32 and 64 of i replace hospitalName, hospitalCoverUrl, serviceListJson and
     * hospitalId with empty strings. For example, i = 24 blanks the name and the cover URL but
     * keeps hospitalId.
     */
    public static void start(ServiceHomeOrderCompanion serviceHomeOrderCompanion, Context context, String serviceJson, String serviceAddress, String hospitalName, String hospitalCoverUrl, String hospitalId, int i) {
        // Starts empty and is only ever set to empty, so the list extra always carries an empty
        // string.
        String serviceListJson = "";
        if ((i & 8) != 0) {
            hospitalName = "";
        }
        if ((i & 16) != 0) {
            hospitalCoverUrl = "";
        }
        if ((i & 32) != 0) {
            serviceListJson = "";
        }
        if ((i & 64) != 0) {
            hospitalId = "";
        }
        Objects.requireNonNull(serviceHomeOrderCompanion);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceAddress, "serviceAddress");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hospitalName, "hospitalName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hospitalCoverUrl, "hospitalCoverUrl");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceListJson, "serviceListJson");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hospitalId, "hospitalId");
        Intent intent = new Intent(context, ServiceHomeOrderActivity.class);
        intent.putExtra("extra_service_json", serviceJson);
        intent.putExtra("extra_service_address", serviceAddress);
        intent.putExtra("extra_hospital_name", hospitalName);
        intent.putExtra("extra_hospital_id", hospitalId);
        intent.putExtra("extra_hospital_cover_url", hospitalCoverUrl);
        intent.putExtra("extra_service_list_json", serviceListJson);
        context.startActivity(intent);
    }
}
