package com.amap.api.col.core;

/**
 * Made-up holder of the types TimedCache works with: the key of a cached request (its URL), a
 * lookup result (the cached value and whether it was found), and the cache settings.
 */
final class UrlCache {
    private UrlCache() {
    }

    static final class CacheKey {
        final String url;

        CacheKey(String url) {
            this.url = url;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CacheKey && (url == null ? ((CacheKey) o).url == null : url.equals(((CacheKey) o).url));
        }

        @Override
        public int hashCode() {
            return url == null ? 0 : url.hashCode();
        }
    }

    static final class CacheResult {
        final Object data;
        final boolean hit;

        CacheResult(Object data, boolean hit) {
            this.data = data;
            this.hit = hit;
        }
    }

    static final class CacheConfig {
        private final boolean enabled;
        private final long expireSeconds;
        private final int maxSize;

        CacheConfig(boolean enabled, long expireSeconds, int maxSize) {
            this.enabled = enabled;
            this.expireSeconds = expireSeconds;
            this.maxSize = maxSize;
        }

        boolean isEnabled() {
            return enabled;
        }

        long getExpireSeconds() {
            return expireSeconds;
        }

        int getMaxSize() {
            return maxSize;
        }
    }
}
