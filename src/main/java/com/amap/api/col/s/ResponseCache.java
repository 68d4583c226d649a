/*
 * Deduplicates and caches responses for requests whose key name contains a whitelist entry. get
 * returns a hit from the result map; on a miss it registers the key in the pending map, and
 * concurrent callers for the same key block until the first caller delivers the result through
 * put. The result map is bounded by maxSize, evicting the oldest entry, and is cleared entirely
 * once maxAgeSeconds have passed since the last clear. Where both locks are held, pendingLock is
 * taken before cacheLock. All map access goes through containsKey, getValue and removeValue, so
 * subclasses can change how keys match.
 */
package com.amap.api.col.s;

import com.amap.api.col.device.CacheSupport;
import com.amap.api.col.device.CacheSupport.CacheKey;
import com.amap.api.col.device.CacheSupport.CacheResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

class ResponseCache {

    private boolean enabled = true;

    /**
     * The default of 86400 seconds is 24 hours between full clears.
     */
    private long maxAgeSeconds = 86400L;

    private int maxSize = 10;


    /**
     * Start of the current age window; evictExpired compares against it and resets it on each
     * clear.
     */
    private long lastCleanupMillis = 0;

    // 历史结果缓存：LinkedHashMap保证顺序；缓存过期时清除全部缓存，超容量时移除最早的一项
    private final LinkedHashMap<CacheKey, Object> cache = new LinkedHashMap<CacheKey, Object>();
    private final Object cacheLock = new Object();

    // 此缓存用于存放当前正在进行中的请求
    private final LinkedHashMap<CacheKey, Object> pending = new LinkedHashMap<CacheKey, Object>();
    /**
     * Guards pending and is also the monitor that waiters in get sleep on and that put notifies.
     */
    private final Object pendingLock = new Object();

    // 注册缓存数据的白名单操作
    private ArrayList<String> whitelist = new ArrayList<String>();


    /**
     * 根据白名单初始化缓存
     */
    public ResponseCache(String... whitelist) {
        resetWithWhitelist(whitelist);
    }

    /**
     * 底层数据缓存存储方法。若缓存达到最大数量则移除最早的一项，若超过最久缓存时间则清空缓存。然后将数据以key-value键值对的形式缓存
     */
    private void store(CacheKey key, Object value) {
        synchronized (cacheLock) {
            evictIfFull();
            evictExpired();
            cache.put(key, value);
        }
    }

    /**
     * 若当前缓存数据已经达到最大缓存容量，则移除最早的一项。
     */
    private void evictIfFull() {
        int cacheSize = cache.size();
        // Eviction happens before the insert: with maxSize 10 and 10 entries, the oldest is
        // removed and the new entry brings the count back to 10. A maxSize of 0 or less still
        // removes one entry per insert once any exist.
        if (cacheSize > 0 && cacheSize >= maxSize) {
            Set<CacheKey> kvSet = cache.keySet();
            CacheKey cacheKey = null;
            for (CacheKey key : kvSet) {
                if (key != null) {
                    cacheKey = key;
                    break;
                }
            }
            // Goes through the overridable removeValue, so a subclass's matching rule also applies
            // to eviction.
            removeValue(cache, cacheKey);
        }
    }

    /**
     * 清除缓存并重新设置白名单
     *
     * @param whitelist 设置白名单
     */
    private void resetWithWhitelist(String... whitelist) {

        // 清除已缓存的数据
        lastCleanupMillis = System.currentTimeMillis();
        cache.clear();

        this.whitelist.clear();
        int length = whitelist.length;
        for (int i = 0; i < length; i++) {
            String mLT = whitelist[i];
            if (null != mLT) {
                this.whitelist.add(mLT);
            }
        }
    }


    private void evictExpired() {
        final long now = System.currentTimeMillis();
        // Elapsed time is truncated to whole seconds, so with the default 86400 the cache is
        // cleared only once at least 86401 seconds have passed.
        if ((now - lastCleanupMillis) / 1000 > maxAgeSeconds) {
            cache.clear();
            lastCleanupMillis = now;
        }
    }

    /**
     * 查询缓存：若缓存中已有数据，则直接返回缓存数据；否则通过pending判断是否已有相同请求在进行中，若有则等待其结果，若无则登记为进行中。
     */
    public final CacheResult get(CacheKey key) {
        do {

            if (!enabled || key == null) {
                break;
            }
            // 如果白名单中不包含,则不做判断;如果白名单中包含,则分析是否存在缓存.缓存中存在,则返回;如果缓存中不存在,则压入待缓存数据的缓存队列;
            if (!matchesWhitelist(key)) {
                break;
            }
            synchronized (cacheLock) {
                // Expiry is also checked on read, so a stale cache is dropped even if nothing has
                // been stored recently.
                evictExpired();
                if (containsKey(cache, key)) {
                    return new CacheResult(getValue(cache, key), true);
                }
            }
            synchronized (pendingLock) {
                // Another caller is already fetching this key. Wait until its result appears in
                // the cache or its pending entry is removed, rechecking at least once a second.
                if (containsKey(pending, key)) {
                    do {
                        synchronized (cacheLock) {
                            if (containsKey(cache, key)) {
                                break;
                            }
                        }
                        if (!containsKey(pending, key)) {
                            break;
                        }
                        try {
                            // wait releases pendingLock, which lets put acquire it to clear the
                            // entry.
                            pendingLock.wait(1000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // Restores the interrupt flag and stops waiting; the caller then gets
                            // whatever the cache holds, possibly null, reported as a miss.
                            Thread.currentThread().interrupt();
                            break;
                        }
                    } while (true);
                } else {
                    // First caller for this key: mark it in flight. This caller must fetch the
                    // data and call put with the same key, because until put removes this entry,
                    // later callers for the key keep waiting.
                    pending.put(key, null);
                }
            }
            Object value;
            synchronized (cacheLock) {
                value = getValue(cache, key);
            }
            // The false flag means this was not a direct hit; a value can still be present if it
            // arrived while waiting.
            return new CacheResult(value, false);
        } while (false);
        return null;
    }


    /**
     * 应用缓存配置
     *
     * @see CacheSupport.CacheConfig
     */
    public void applyConfig(CacheSupport.CacheConfig config) {
        if (config != null) {
            // Only these three settings are copied; a null config changes nothing.
            enabled = config.isEnabled();
            maxAgeSeconds = config.getMaxAgeSeconds();
            maxSize = config.getMaxSize();
        }
    }


    /**
     * 存储结果，并唤醒等待该请求的线程
     */
    public final void put(CacheKey key, Object value) {
        do {
            if (key == null) {
                break;
            }
            // The value is stored before pending is cleared, so a waiter that sees the pending
            // entry gone finds the value in cache. With caching turned off since get, nothing is
            // stored, but the pending entry is still cleared so that its waiters return.
            if (enabled && matchesWhitelist(key)) {
                store(key, value);
            }
            synchronized (pendingLock) {
                removeValue(pending, key);
                // notify wakes a single waiting thread; any others see the change on their next
                // timed wakeup.
                pendingLock.notify();
            }
        } while (false);
    }

    /**
     * 判断当前缓存区中是否存在key对应的cache
     */
    protected boolean containsKey(LinkedHashMap<CacheKey, Object> map, CacheKey key) {
        return (map != null && key != null) ? map.containsKey(key) : false;
    }

    protected Object getValue(LinkedHashMap<CacheKey, Object> map, CacheKey key) {
        return (map != null && key != null) ? map.get(key) : null;
    }

    /**
     * 判断key中是否包含白名单的生效关键词
     */
    public final boolean matchesWhitelist(CacheKey key) {
        boolean result = false;
        do {
            if (key == null || key.name == null) {
                result = false;
                break;
            }
            final int whiteCount = whitelist.size();
            for (int whiteIndex = 0; whiteIndex < whiteCount; ++whiteIndex) {
                final String white = whitelist.get(whiteIndex);
                if (null == white) {
                    result = false;
                    continue;
                }
                // Substring match: a key named "search/around" passes with the whitelist entry
                // "around".
                if (key.name.contains(white)) {
                    return true;
                }
                result = false;
            }
        } while (false);
        return result;
    }

    protected Object removeValue(LinkedHashMap<CacheKey, Object> map, CacheKey key) {
        return (map != null && key != null) ? map.remove(key) : null;
    }

}
