package cbc.ali.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import club.zaltenor.beemed.TycApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void userPrefsSurviveARestartAndLogoutClearsThem() {
        UserUtil.setUser(app, "1001,alice-sign", "u1001", "sig");
        UserUtil.setAppPwd(app, MD5.getMD5("1234"));
        UserUtil.setDeviceInfo(app, 1005, 10);

        UserUtil.initUserInfo(app);
        UserUtil.initDeviceInfo(app);
        assertEquals("1001", TycApplication.loginToken);
        assertEquals("1001,alice-sign", TycApplication.loginUserId);
        assertEquals("u1001,sig", UserUtil.getImUserInfo(app));
        assertEquals(MD5.getMD5("1234"), UserUtil.getAppPwd(app));
        assertEquals(1005, TycApplication.devUid);

        UserUtil.clearUserInfo(app);
        UserUtil.initUserInfo(app);
        assertEquals("", TycApplication.loginUserId);
        assertEquals("", UserUtil.getImUserInfo(app));
        // the device stays registered
        UserUtil.initDeviceInfo(app);
        assertEquals(1005, TycApplication.devUid);
    }

    @Test
    public void aSignWithoutANumericUidIsNoLogin() {
        UserUtil.setUser(app, "alice,sign", "u1001", "sig");
        assertEquals("", TycApplication.loginUserId);
        assertEquals("", TycApplication.loginToken);
    }

    @Test
    public void versionReminderWaitsTheIntervalForTheSameVersion() {
        assertTrue(UserUtil.isUpdateNewVersion(app, 5, 3));
        UserUtil.saveVersionRemind(app, 5, System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        assertFalse(UserUtil.isUpdateNewVersion(app, 5, 3));
        assertTrue(UserUtil.isUpdateNewVersion(app, 5, 2));
        assertTrue(UserUtil.isUpdateNewVersion(app, 6, 3));
        assertFalse(UserUtil.isUpdateNewVersion(app, 4, 3));
        assertTrue(UserUtil.isMarketChannel("1003001"));
        assertFalse(UserUtil.isMarketChannel("1000"));
    }
}
