/*
 * Picks the single URL to open for an information item, from its video and source links.
 */
package com.pelledor.smartbox.bean;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class InformationListBeanKt {
    // Returns the first non-blank URL, preferring the video URL, with backticks removed.
    public static final String resolveTargetUrl(InformationItemBean informationItemBean) {
        Intrinsics.checkNotNullParameter(informationItemBean, "<this>");
        // video_url is checked first, and source_url is used only when the video link is null or
        // blank.
        for (Object obj : (Iterable) CollectionsKt.listOf(new String[]{informationItemBean.getVideo_url(), informationItemBean.getSource_url()})) {
            String str = (String) obj;
            String trimmed = str != null ? StringsKt.trim(str).toString() : null;
            if (trimmed != null) {
                // Backticks are removed after trimming, so "` x`" becomes " x" and keeps its
                // leading space.
                trimmed = StringsKt.replace(trimmed, "`", "", false);
            }
            if (trimmed == null) {
                trimmed = "";
            }
            if (!StringsKt.isBlank(trimmed)) {
                return trimmed;
            }
        }
        // Reached when both links are null or blank after cleaning.
        return "";
    }
}
