package cbc.ali.util;

import static zgzj.tykj.ui.Shell.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import backend.BackendServer;

import club.zaltenor.beemed.TycApplication;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Device registration and the tab-bar dot sync against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LogUtilTest {
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.startForApp();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void checkDeviceStoresTheIdsTheServerAssigns() {
        int before = backend.requests("pvuv/check_device.do").size();
        TycApplication.getInstance().initAfterPrivacy();
        LogUtil.checkDevice();
        waitFor(() -> TycApplication.devUid > 0);

        List<Map<String, String>> sent = backend.requests("pvuv/check_device.do");
        assertEquals(before + 1, sent.size());
        assertEquals("1000", sent.get(sent.size() - 1).get("channel"));
        assertTrue(TycApplication.devUid >= 1000);
        assertEquals(10, TycApplication.chlUid);
        // stored, so the next start of the app reads them back
        TycApplication.devUid = 0;
        TycApplication.chlUid = 0;
        UserUtil.initDeviceInfo(app);
        assertTrue(TycApplication.devUid >= 1000);
        assertEquals(10, TycApplication.chlUid);

        // a registered device does not register again
        LogUtil.checkDevice();
        assertEquals(before + 1, backend.requests("pvuv/check_device.do").size());
    }

    @Test
    public void tabBarDotsArriveOnTheBroadcastBus() throws Exception {
        AtomicReference<String> param = new AtomicReference<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                param.set(intent.getStringExtra("param"));
            }
        }, new IntentFilter(Constant.ACTION_SYNC_TABBARDOT));
        UserUtil.setUser(app, "1001,alice-sign", "u1001", "sig");

        LogUtil.syncTabbarDot();
        waitFor(() -> param.get() != null);

        JSONObject dots = new JSONObject(param.get());
        assertEquals(2, dots.getInt("friendsNum"));
        assertEquals(1, dots.getInt("myNum"));
        assertTrue(dots.has("messageNum"));
        Map<String, String> sent = backend.requests("userNotice/getTabBarDot.do").get(backend.requests("userNotice/getTabBarDot.do").size() - 1);
        assertEquals("1001,alice-sign", sent.get("prv_sign"));
    }
}
