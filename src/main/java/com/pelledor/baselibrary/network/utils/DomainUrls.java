/*
 * Defines fixed endpoint tables, each a linked map holding an "http" base URL and then a
 * "websocket" URL in insertion order. Three of the tables are kept in public static fields, and
 * DomainConfig reads their "http" entries.
 */
package com.pelledor.baselibrary.network.utils;

import kotlin.collections.MapsKt;

import kotlin.Pair;

import java.util.LinkedHashMap;

public abstract class DomainUrls {
    /**
     * DomainConfig reads the "http" value of aiDomains for httpDomain and the one of apiDomains
     * for apiHttpDomain.
     */
    public static final LinkedHashMap<String, String> aiDomains = MapsKt.linkedMapOf(new Pair<>("http", "https://ai.vendor.example"), new Pair<>("websocket", "wss://ai.vendor.example/auth/websocket/"));
    public static final LinkedHashMap<String, String> apiDomains = MapsKt.linkedMapOf(new Pair<>("http", "https://api.vendor.example"), new Pair<>("websocket", "wss://api.vendor.example/auth/websocket/"));
    public static final LinkedHashMap<String, String> localDomains;

    static {
        // Other environment tables are built but not kept
        MapsKt.linkedMapOf(new Pair<>("http", "http://ai.vendor.example"), new Pair<>("websocket", "ws://ai.vendor.example/auth/websocket/"));
        MapsKt.linkedMapOf(new Pair<>("http", "http://api.vendor.example"), new Pair<>("websocket", "ws://api.vendor.example/auth/websocket/"));
        // The static block gives localDomains its only value, and DomainConfig reads its "http"
        // entry for localHttpDomain.
        localDomains = MapsKt.linkedMapOf(new Pair<>("http", "http://192.168.1.164:80"), new Pair<>("websocket", "wss://ai.vendor.example/auth/websocket/"));
        MapsKt.linkedMapOf(new Pair<>("http", "http://api.vendor.example"), new Pair<>("websocket", "wss://api.vendor.example/auth/websocket/"));
        MapsKt.linkedMapOf(new Pair<>("http", "http://xxx"), new Pair<>("websocket", "ws://xxx/auth/websocket/"));
        MapsKt.linkedMapOf(new Pair<>("http", "https://api.client.example"), new Pair<>("websocket", "wss://api.client.example/auth/websocket/"));
    }
}
