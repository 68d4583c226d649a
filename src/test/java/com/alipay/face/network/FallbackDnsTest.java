package com.alipay.face.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FallbackDnsTest {

    @Test
    public void unresolvableHostFallsBackToAWorkingHostThatIsRemembered() throws Exception {
        FallbackDns.hostCache = null;
        FallbackDns dns = new FallbackDns(Arrays.asList("https://nowhere.invalid/api", "http://localhost:8080/api"));
        assertTrue(dns.lookup("primary.invalid").get(0).isLoopbackAddress());
        assertEquals("localhost", dns.getCurrentHost());
        assertEquals("localhost", FallbackDns.hostCache.get("primary.invalid"));

        FallbackDns later = new FallbackDns(Collections.singletonList("https://nowhere.invalid/api"));
        assertTrue(later.lookup("primary.invalid").get(0).isLoopbackAddress());
        assertEquals("localhost", later.getCurrentHost());
    }

    @Test
    public void nullHostnameIsRefused() {
        FallbackDns dns = new FallbackDns(Collections.singletonList("http://localhost/"));
        assertThrows(UnknownHostException.class, () -> dns.lookup(null));
    }
}
