package com.amap.api.col.device;

/**
 * Types shared by the search response caches (com.amap.api.col.s.ResponseCache and
 * GeoResponseCache): the key a result is cached under, what a lookup returns, and the settings.
 */
public final class CacheSupport {
    private CacheSupport() {
    }

    /**
     * A cache key: the request name, which the whitelist is matched against, and an optional
     * filter (GeoResponseCache uses a Circle). Two keys are equal when both parts are equal.
     */
    public static final class CacheKey {
        public final String name;
        public final Object filter;

        public CacheKey(String name, Object filter) {
            this.name = name;
            this.filter = filter;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CacheKey)) {
                return false;
            }
            CacheKey other = (CacheKey) o;
            return (name == null ? other.name == null : name.equals(other.name))
                    && (filter == null ? other.filter == null : filter.equals(other.filter));
        }

        @Override
        public int hashCode() {
            return 31 * (name == null ? 0 : name.hashCode()) + (filter == null ? 0 : filter.hashCode());
        }
    }

    /**
     * What a lookup gives: the cached value, and whether it came from the cache (false: the caller
     * is to run the request and put its result).
     */
    public static final class CacheResult {
        public final Object value;
        public final boolean hit;

        public CacheResult(Object value, boolean hit) {
            this.value = value;
            this.hit = hit;
        }
    }

    /**
     * Cache settings: on or off, how long the cache lives (seconds), how many entries it keeps,
     * and the match radius (metres, as GeoUtils measures) used by GeoResponseCache.
     */
    public static final class CacheConfig {
        private final boolean enabled;
        private final long maxAgeSeconds;
        private final int maxSize;
        private final double radius;

        public CacheConfig(boolean enabled, long maxAgeSeconds, int maxSize, double radius) {
            this.enabled = enabled;
            this.maxAgeSeconds = maxAgeSeconds;
            this.maxSize = maxSize;
            this.radius = radius;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public long getMaxAgeSeconds() {
            return maxAgeSeconds;
        }

        public int getMaxSize() {
            return maxSize;
        }

        public double getRadius() {
            return radius;
        }
    }
}
