/*
 * Resolves three base HTTP domains from the DomainUrls tables during static initialization, so the
 * first access to any field runs all three lookups.
 */
package com.pelledor.baselibrary.network.utils;

import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Reads each environment's "http" entry once, when the class loads. The system property
 * "app.backend" (a base URL on this machine) takes the place of all three domains.
 */
public abstract class DomainConfig {
    public static final String apiHttpDomain;
    public static final String localHttpDomain;
    public static final String httpDomain;

    static {
        new HashMap();
        LinkedHashMap<String, String> linkedHashMap = DomainUrls.aiDomains;
        Log.e("defHttpDomain", "defHttpDomain 获取" + "default");
        // A table without an "http" key throws IllegalStateException here. That fails class
        // initialization, so every later use of DomainConfig fails with an initialization error
        // too.
        String str = (String) DomainUrls.aiDomains.get("http");
        if (str == null) {
            throw new IllegalStateException("http域名获取失败".toString());
        }
        // httpDomain comes from aiDomains, apiHttpDomain from apiDomains, and localHttpDomain from
        // localDomains, in that order.
        httpDomain = System.getProperty("app.backend", str);
        Log.e("defHttpDomain", "defHttpDomain 获取" + "default");
        String str3 = (String) DomainUrls.apiDomains.get("http");
        if (str3 == null) {
            throw new IllegalStateException("http域名获取失败".toString());
        }
        apiHttpDomain = System.getProperty("app.backend", str3);
        Log.e("defHttpDomain", "defHttpDomain 获取" + "default");
        String str5 = (String) DomainUrls.localDomains.get("http");
        if (str5 == null) {
            throw new IllegalStateException("http域名获取失败".toString());
        }
        localHttpDomain = System.getProperty("app.backend", str5);
    }
}
