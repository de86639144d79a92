/*
 * Static wrappers around Android builder APIs. One pair creates a GNSS measurement request builder
 * and turns on full tracking. The other creates a ContentInfo builder from clip data and an int,
 * then sets its flags, link URI and extras on the same builder.
 */
package app.coroutine.util;

import android.content.ClipData;
import android.location.GnssMeasurementRequest;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public abstract class BuilderHelper {
    public static void noop() {
    }

    public static GnssMeasurementRequest.Builder createGnssRequestBuilder() {
        return new GnssMeasurementRequest.Builder();
    }

    public static GnssMeasurementRequest.Builder enableFullTracking(GnssMeasurementRequest.Builder builder) {
        return builder.setFullTracking(true);
    }

    /**
     * The int goes unchanged to the ContentInfo.Builder constructor; the setters below return
     * nothing, so callers keep this builder.
     */
    public static ContentInfo.Builder createContentInfoBuilder(ClipData clipData, int i) {
        return new ContentInfo.Builder(clipData, i);
    }

    public static void setContentFlags(ContentInfo.Builder builder, int i) {
        builder.setFlags(i);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }
}
