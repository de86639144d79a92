package com.pelledor.baselibrary.network.utils;

import maps.LinkedMapFactory;

import tuples.KeyValuePair;

import java.util.LinkedHashMap;

/**
 * Each table maps "http" to a base URL and "websocket" to a socket endpoint. DomainConfig reads
 * only the "http" key.
 */
public abstract class DomainUrls {
    /**
     * LinkedHashMap keeps insertion order, with "http" before "websocket".
     */
    public static final LinkedHashMap<String, String> aiDomains = LinkedMapFactory.linkedMapOf(new KeyValuePair("http", "http://ai.vendor.example"), new KeyValuePair("websocket", "wss://ai.vendor.example/auth/websocket/"));
    public static final LinkedHashMap<String, String> apiDomains = LinkedMapFactory.linkedMapOf(new KeyValuePair("http", "http://api.vendor.example"), new KeyValuePair("websocket", "wss://api.vendor.example/auth/websocket/"));
    public static final LinkedHashMap<String, String> localDomains;

    static {
        // Other environment tables are built but not kept
        LinkedMapFactory.linkedMapOf(new KeyValuePair("http", "http://ai.vendor.example"), new KeyValuePair("websocket", "ws://ai.vendor.example/auth/websocket/"));
        LinkedMapFactory.linkedMapOf(new KeyValuePair("http", "http://api.vendor.example"), new KeyValuePair("websocket", "ws://api.vendor.example/auth/websocket/"));
        // localDomains pairs a local HTTP host with the AI websocket endpoint, so only the HTTP
        // entry points local.
        localDomains = LinkedMapFactory.linkedMapOf(new KeyValuePair("http", "http://192.168.1.164:80"), new KeyValuePair("websocket", "wss://ai.vendor.example/auth/websocket/"));
        LinkedMapFactory.linkedMapOf(new KeyValuePair("http", "http://api.vendor.example"), new KeyValuePair("websocket", "wss://api.vendor.example/auth/websocket/"));
        LinkedMapFactory.linkedMapOf(new KeyValuePair("http", "http://xxx"), new KeyValuePair("websocket", "ws://xxx/auth/websocket/"));
        LinkedMapFactory.linkedMapOf(new KeyValuePair("http", "https://api.client.example"), new KeyValuePair("websocket", "wss://api.client.example/auth/websocket/"));
    }
}
