package com.pelledor.smartbox.bean;

import b9.m_2;

import z4.a_2;

public final class InformationListBeanKt {
    // Returns the first non-blank URL, preferring the video URL, with backticks removed.
    public static final String resolveTargetUrl(InformationItemBean informationItemBean) {
        a_2.s(informationItemBean, "<this>");
        // The video URL is checked before the source URL, and null entries are skipped. If neither
        // passes, the result is "" and never null.
        for (Object obj : (Iterable) a_2.g0(new String[]{informationItemBean.getVideo_url(), informationItemBean.getSource_url()})) {
            String str = (String) obj;
            String trimmed = str != null ? m_2.B1(str).toString() : null;
            if (trimmed != null) {
                trimmed = m_2.r1(trimmed, "`", "");
            }
            if (trimmed == null) {
                trimmed = "";
            }
            if (!m_2.j1(trimmed)) {
                return trimmed;
            }
        }
        return "";
    }
}
