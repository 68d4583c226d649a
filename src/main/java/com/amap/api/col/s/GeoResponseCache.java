/*
 * Extends the response cache so that a key carrying a Circle filter can hit an entry stored under
 * a different key. containsKey, getValue and removeValue scan the stored keys and accept the first
 * one whose name equals the query's name and whose Circle filter covers the query's filter. Keys
 * without a filter fall through to the exact-match lookups of ResponseCache. ResponseCache.get and
 * put reach both the result map and the pending map only through these three hooks, so the spatial
 * matching also decides which in-flight requests count as duplicates. The radius read from the
 * configuration is only returned by getRadius.
 */
package com.amap.api.col.s;

import com.amap.api.col.device.CacheSupport;
import com.amap.api.col.device.CacheSupport.CacheKey;
import com.amap.api.services.core.LatLonPoint;

import java.util.LinkedHashMap;

/**
 * 支持按空间范围匹配的缓存
 */
final class GeoResponseCache extends ResponseCache {

    /**
     * 圆形对象
     */
    static final class Circle{
        public Circle(double centerLat, double centerLon, double radius) {
            super();
            center = new LatLonPoint(centerLat, centerLon);
            this.radius = radius;
        }

        LatLonPoint center = null;

        double radius = 0;

        /**
         * 判断本圆心是否位于另一圆形的半径范围内
         */
        public final boolean covers(Object other) {
            // The test is one-sided: it asks whether this circle's center lies within the other
            // circle's radius and ignores this circle's own radius. Example: stored center A,
            // query center B with radius 500; A and B 300 apart gives true, 600 apart gives false,
            // whatever radius A has.
            if(this == other) return true;
            // Only an exact Circle instance can match; null or any other filter type gives false.
            if((other == null) || (Circle.class != other.getClass())){
                return false;
            }
            else{
                // This compares center references, not coordinates, so separate points with equal
                // values go on to the distance test.
                if(center == ((Circle)other).center){
                    return true;
                }
                else if(center != null){
                    return (GeoUtils.calculateDistance(center, ((Circle)other).center) <= ((Circle)other).radius);
                }
                else{
                    return false;
                }
            }
        }
    }

    /**
     * Set from CacheConfig in applyConfig; matching here uses each key's own Circle radius, not
     * this value.
     */
    private double radius = 0;

    /**
     * 根据白名单初始化缓存
     */
    public GeoResponseCache(String... whitelist) {
        super(whitelist);
        radius = 0;
    }

    /**
     * 应用缓存配置，并读取半径值
     *
     * @see ResponseCache#applyConfig(CacheSupport.CacheConfig)
     */
    @Override
    public final void applyConfig(CacheSupport.CacheConfig config) {
        super.applyConfig(config);
        // A null config leaves both the base settings and the radius unchanged.
        if (config != null) {
            radius = config.getRadius();
        }
    }

    /**
     * @see ResponseCache#containsKey(LinkedHashMap, CacheKey)
     */
    @Override
    protected final boolean containsKey(LinkedHashMap<CacheKey, Object> map, CacheKey key) {
        boolean result = false;
        do {
            if(map == null || key == null) {
                break;
            }
            // Keys without a filter use the base class's exact map lookup.
            if(key.filter == null) {
                return super.containsKey(map, key);
            }
            // Linear scan in insertion order, accepting a stored entry whose center lies within
            // the query circle's radius; when several stored entries qualify, the oldest one wins.
            for(CacheKey itor: map.keySet()) {
                if(itor == null) {
                    continue;
                }
                if( itor.name != null &&
                        itor.name.equals(key.name)
                        && (itor.filter instanceof Circle)
                        && ((Circle)(itor.filter)).covers(key.filter) ) {
                    return true;
                }
            }
        } while(false);
        return result;
    }

    /**
     * @see ResponseCache#getValue(LinkedHashMap, CacheKey)
     */
    @Override
    protected final Object getValue(LinkedHashMap<CacheKey, Object> map, CacheKey key) {
        Object result = null;
        do {
            if(map == null || key == null) {
                break;
            }
            if(key.filter == null) {
                return super.getValue(map, key);
            }
            // Uses the same matching rule as containsKey, so a true from containsKey leads this
            // method to the same stored key.
            for(CacheKey itor: map.keySet()) {
                if(itor == null) {
                    continue;
                }
                if( itor.name != null &&
                        itor.name.equals(key.name)
                        && (itor.filter instanceof Circle)
                        && ((Circle)(itor.filter)).covers(key.filter) ) {
                    return map.get(itor);
                }
            }
        } while(false);
        return result;
    }

    /**
     * @see ResponseCache#removeValue(LinkedHashMap, CacheKey)
     */
    @Override
    protected final Object removeValue(LinkedHashMap<CacheKey, Object> map, CacheKey key) {
        Object result = null;
        do {
            if(map == null || key == null) {
                break;
            }
            if(key.filter == null) {
                return super.removeValue(map, key);
            }
            // The matching key is captured here and removed after the loop, because removing from
            // the map while iterating its keySet would break the iteration.
            CacheKey hit = null;
            for(CacheKey itor: map.keySet()) {
                if(itor == null) {
                    continue;
                }
                if( itor.name != null &&
                        itor.name.equals(key.name)
                        && (itor.filter instanceof Circle)
                        && ((Circle)(itor.filter)).covers(key.filter) ) {
                    hit = itor;
                    break;
                }
            }
            if(hit != null) {
                result = map.remove(hit);
            }
        } while(false);
        return result;
    }

    /**
     * 获取半径值
     */
    public final double getRadius() {
        return radius;
    }


}
