/*
 * Caches values by key for URLs that match one of the filter strings, and makes concurrent
 * requests for the same missing key wait for the first one. get either returns a hit or marks the
 * key as pending. The caller that marked it is expected to call put, which stores the value, drops
 * the pending mark and wakes a waiter. The whole cache is cleared once the expiry period passes.
 */
package com.amap.api.col.core;

import com.amap.api.col.core.UrlCache.CacheConfig;
import com.amap.api.col.core.UrlCache.CacheKey;
import com.amap.api.col.core.UrlCache.CacheResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

class TimedCache {
    private boolean enabled = true;
    private long expireSeconds = 86400; // 默认24小时
    private int maxSize = 10;
    private long lastClearTime = 0;
    private final LinkedHashMap<CacheKey, Object> cache = new LinkedHashMap();
    private final Object cacheLock = new Object();
    private final LinkedHashMap<CacheKey, Object> pending = new LinkedHashMap();
    private final Object pendingLock = new Object();
    private ArrayList<String> filterKeys = new ArrayList<>();

    /**
     * Null filter strings are dropped; with no filters left, matchesFilter is false for every key,
     * so nothing is cached.
     */
    public TimedCache(String... filterKeys) {
        reset(filterKeys);
    }

    private void reset(String... filterKeys) {
        lastClearTime = System.currentTimeMillis();
        cache.clear();
        this.filterKeys.clear();
        for(String key : filterKeys) {
            if(key != null) {
                this.filterKeys.add(key);
            }
        }
    }

    public Object getFromMap(LinkedHashMap<CacheKey, Object> map, CacheKey key) {
        return map != null ? map.get(key) : null;
    }

    public Object removeFromMap(LinkedHashMap<CacheKey, Object> map, CacheKey key) {
        return map != null && key != null ? map.remove(key) : null;
    }

    public boolean matchesFilter(CacheKey key) {
        if (key.url == null) {
            return false;
        }
        for (String filter : filterKeys) {
            if (filter != null && key.url.contains(filter)) {
                return true;
            }
        }
        return false;
    }

    public boolean containsInMap(LinkedHashMap<CacheKey, Object> map, CacheKey key) {
        return map != null ? map.containsKey(key) : false;
    }

    public CacheResult get(CacheKey key) {
        if (!enabled) {
            return null;
        }
        if (!matchesFilter(key)) {
            return null;
        }

        // 检查全局缓存
        synchronized (cacheLock) {
            evictExpired();
            if (containsInMap(cache, key)) {
                // The boolean marks a real cache hit; the result built at the end always carries
                // false.
                return new CacheResult(getFromMap(cache, key), true);
            }
        }

        // 准备缓存
        synchronized (pendingLock) {
            // A later caller for a pending key blocks until the value lands in the cache or the
            // pending mark is removed, then reads whatever the cache holds, which may be null.
            if (containsInMap(pending, key)) {
                // 已经有请求在等其结果
                while (true) {
                    if (containsInMap(cache, key)) {
                        break;
                    }
                    if (!containsInMap(pending, key)) {
                        break;
                    }
                    try {
                        // 需要再次检测pending队列，所以最多等一秒
                        pendingLock.wait(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // The first caller for a missing key marks it pending and returns at once with a
                // null value, leaving it to fetch the value and call put.
                pending.put(key, null);
            }
        }


        return new CacheResult(getFromMap(cache, key), false);
    }

    public void put(CacheKey key, Object data) {
        if (!enabled || key == null) {
            return;
        }
        if (!matchesFilter(key)) {
            return;
        }
        synchronized (cacheLock) {
            int size = cache.size();
            // At the limit, the first key in insertion order is dropped before the new one goes
            // in; e.g. with maxSize 10 and ten entries, the oldest goes and the count stays at
            // ten.
            if (size > 0 && size >= maxSize) {
                // evict the first non-null key in insertion order
                Iterator<CacheKey> iterator = cache.keySet().iterator();
                CacheKey lastKey = null;
                while (iterator.hasNext()) {
                    // Get the Key
                    lastKey = iterator.next();
                    if (lastKey != null) {
                        break;
                    }
                }
                removeFromMap(cache, lastKey);
            }
            evictExpired();
            cache.put(key, data);
        }

        synchronized (pendingLock) {
            removeFromMap(pending, key);
            // notify wakes one waiter; the others see the change on their next one-second timeout.
            pendingLock.notify();
        }
    }

    private void evictExpired() {
        long now = System.currentTimeMillis();
        // Whole seconds are compared, so with 86400 the cache clears only after more than 86400
        // seconds have passed, e.g. after 86401000 ms but not after 86400999 ms.
        if ((now - lastClearTime) / 1000 > expireSeconds) {
            cache.clear();
            lastClearTime = now;
        }
    }


    /**
     * New settings apply to later calls only; existing entries are kept until they are evicted.
     */
    public void applyConfig(CacheConfig config) {
        if (config != null) {
            enabled = config.isEnabled();
            expireSeconds = config.getExpireSeconds();
            maxSize = config.getMaxSize();
        }
    }
}
