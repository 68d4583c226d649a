/*
 * Resolves host names for OkHttp, falling back to a list of alternate hosts when the requested
 * name fails. A static cache shared by all instances maps each requested name to the fallback host
 * that last worked and is tried first on later lookups. A cached host that stops resolving is
 * removed, and that lookup goes straight to the fallbacks without retrying the requested name.
 * currentHost records which name produced the answer.
 */
package com.alipay.face.network;

import android.net.Uri;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Dns;

public class FallbackDns implements Dns {
    public List<String> fallbackUrls;
    public String currentHost;

    public static Map<String, String> hostCache;

    public FallbackDns(List<String> fallbackUrls) {
        this.fallbackUrls = fallbackUrls;
    }

    /**
     * A null or empty list leaves nothing to fall back to, so the platform resolver is returned
     * instead.
     */
    public static Dns createDns(List<String> fallbackUrls) {
        if (fallbackUrls == null || fallbackUrls.size() == 0) {
            return Dns.SYSTEM;
        }
        return new FallbackDns(fallbackUrls);
    }

    public String getCurrentHost() {
        return currentHost;
    }

    @Override
    public List<InetAddress> lookup(String str) throws UnknownHostException {
        String host;
        List<InetAddress> list = null;
        Throwable th2 = null;
        if (str == null) {
            throw new UnknownHostException("hostname == null");
        }

        synchronized (FallbackDns.class) {
            if (hostCache != null) {
                host = hostCache.get(str);
            } else {
                host = null;
            }
        }
        // Set before resolving: if every attempt fails it keeps the cached host that failed, or
        // null when there was none.
        currentHost = host;
        if (host != null) {
            try {
                list = Arrays.asList(InetAddress.getAllByName(host));
            } catch (Throwable th4) {
                th2 = th4;
                // 缓存的地址解析失败，移除缓存
                synchronized (FallbackDns.class) {
                    // The next lookup of str then resolves str itself before any fallback.
                    hostCache.remove(str);
                }
            }
        } else {
            try {
                list = Arrays.asList(InetAddress.getAllByName(str));
                currentHost = str;
            } catch (Throwable th5) {
                th2 = th5;
            }
        }
        if (list == null && fallbackUrls != null && fallbackUrls.size() > 0) {
            Iterator<String> it = fallbackUrls.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String fallbackHost = it.next();
                String host2 = Uri.parse(fallbackHost).getHost();
                if (host2 != null) {
                    fallbackHost = host2;
                }
                try {
                    list = Arrays.asList(InetAddress.getAllByName(fallbackHost));
                } catch (Throwable th10) {
                    th2 = th10;
                }
                // The first entry that resolves wins; it is stored under the requested name so
                // later lookups go straight to it.
                if (list != null && list.size() > 0) {
                    if (hostCache == null) {
                        synchronized (FallbackDns.class) {
                            if (hostCache == null) {
                                hostCache = new HashMap();
                            }
                        }
                    }
                    synchronized (FallbackDns.class) {
                        currentHost = fallbackHost;
                        hostCache.put(str, fallbackHost);
                    }
                    break;
                }
            }
        }
        if (list == null || list.size() == 0) {
            UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + str);
            // The cause is the last failure seen, from the final fallback tried or the earlier
            // direct attempt.
            if (th2 != null) {
                unknownHostException.initCause(th2);
            }
            throw unknownHostException;
        } else {
            return list;
        }
    }
}
