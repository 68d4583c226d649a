package app.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alipay.sdk.util.EncryptedPrefs;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import app.config.ApiConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatLoggerTest {
    private static final String KEY = "alipay_cashier_statistic_record";
    private final String gateway = ApiConfig.gatewayUrl;

    @After
    public void restoreGateway() {
        ApiConfig.gatewayUrl = gateway;
    }

    @Test
    public void recordThatFailsToUploadIsStoredAndSentOnTheNextRun() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ApiConfig.gatewayUrl = "http://127.0.0.1:" + closedPort + "/mgw.htm";

        StatLogger.init(context);
        StatLogger.logInfo("net", "SSLDenied", "1");
        StatLogger.release(context, "pay");
        String stored = null;
        for (int i = 0; i < 200 && stored == null; i++) {
            Thread.sleep(50);
            stored = EncryptedPrefs.getEncryptedString(context, KEY, null);
        }
        assertNotNull("IOException re-stores the record", stored);
        assertTrue(stored.contains("SSLDenied"));

        final List<String> received = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                received.add(body.toString("UTF-8"));
            }
            byte[] reply = "{\"success\":true}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            ApiConfig.gatewayUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/mgw.htm";
            new StatRecordTask(context, "").run();
        } finally {
            server.stop(0);
        }
        assertEquals(1, received.size());
        assertEquals(stored, received.get(0));
        assertNull(EncryptedPrefs.getEncryptedString(context, KEY, null));
    }
}
