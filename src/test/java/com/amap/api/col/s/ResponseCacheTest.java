package com.amap.api.col.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.amap.api.col.device.CacheSupport.CacheConfig;
import com.amap.api.col.device.CacheSupport.CacheKey;
import com.amap.api.col.device.CacheSupport.CacheResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseCacheTest {

    @Test
    public void whitelistedResultsAreServedUntilTheCacheExpires() throws Exception {
        ResponseCache cache = new ResponseCache("poi");
        CacheKey key = new CacheKey("poi?keywords=tea", null);
        CacheResult miss = cache.get(key);
        assertFalse(miss.hit);
        cache.put(key, "tea shops");

        CacheResult hit = cache.get(new CacheKey("poi?keywords=tea", null));
        assertTrue(hit.hit);
        assertEquals("tea shops", hit.value);
        assertNull(cache.get(new CacheKey("route?from=a", null)));

        cache.applyConfig(new CacheConfig(true, 0, 10, 0));
        Thread.sleep(1100);
        CacheResult expired = cache.get(key);
        assertFalse(expired.hit);
        assertNull(expired.value);
    }

    @Test
    public void requestFinishedWhileCachingWasOffReleasesTheNextCaller() throws Exception {
        final ResponseCache cache = new ResponseCache("poi");
        final CacheKey key = new CacheKey("poi?keywords=tea", null);
        cache.get(key);
        cache.applyConfig(new CacheConfig(false, 86400, 10, 0));
        cache.put(key, "tea shops");
        cache.applyConfig(new CacheConfig(true, 86400, 10, 0));

        final CacheResult[] next = new CacheResult[1];
        Thread caller = new Thread(() -> next[0] = cache.get(key));
        caller.setDaemon(true);
        caller.start();
        caller.join(5000);
        assertFalse(caller.isAlive());
        assertFalse(next[0].hit);
    }

    @Test
    public void geoCacheServesQueriesWithinTheRadius() {
        GeoResponseCache cache = new GeoResponseCache("around");
        cache.applyConfig(new CacheConfig(true, 86400, 10, 1000));
        CacheKey stored = new CacheKey("around", new GeoResponseCache.Circle(39.9, 116.4, 1000));
        cache.get(stored);
        cache.put(stored, "cafes");

        // 0.0045 degrees of latitude is about 500 m, 0.02 about 2.2 km.
        CacheResult near = cache.get(new CacheKey("around", new GeoResponseCache.Circle(39.9045, 116.4, 1000)));
        assertTrue(near.hit);
        assertEquals("cafes", near.value);
        assertFalse(cache.get(new CacheKey("around", new GeoResponseCache.Circle(39.92, 116.4, 1000))).hit);
    }
}
