/*
 * Builds the JSON members sdkversion, product and details without the enclosing braces, then turns
 * that text into bytes through ParamUtil.
 */
package com.amap.api.col.core;

import android.content.Context;

public class PayloadBuilder {
    private String details;
    private SdkVersion config;
    private Context context;

    public PayloadBuilder(Context context, SdkVersion config,
                          String details) {
        // A null context throws here. Only the application context is kept.
        this.context = context.getApplicationContext();
        this.config = config;
        this.details = details;
    }

    public final byte[] toBytes() {
        // The fragment is rebuilt from the stored fields on each call.
        return ParamUtil.toBytes(create(context, config, details).toString());
    }

    private StringBuilder create(Context context, SdkVersion sdkVersion, String details) {

        StringBuilder content = new StringBuilder();
        try {
            // details is added unquoted and unescaped, so it must already be a valid JSON value.
            // The product suffix is joined straight onto the product name. If a getter throws, the
            // partly built text is returned.
            content.append("\"sdkversion\":\"")
                    .append(sdkVersion.getSdkVersion())
                    .append("\",\"product\":\"")
                    .append(sdkVersion.getProduct())
                    .append(AppInfo.getProductSuffix(context))
                    .append("\",\"details\":")
                    .append(details);

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return content;
    }
}
