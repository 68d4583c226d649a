package zgzj.tykj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import backend.BackendServer;

import cbc.ali.util.Constant;
import cbc.ali.util.MD5;
import cbc.ali.util.UserUtil;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The app's start: launcher → StartActivity → MainActivity, its menus, tabs, consent, deep links and the lock on return. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.startForApp();
        app = RuntimeEnvironment.getApplication();
        TycApplication.lockCheckPending = false;
    }

    @After
    public void tearDown() {
        System.setProperty("beemed.baseUrl", backend.baseUrl());
    }

    private static String tabText(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensMainWithServerMenusTabsAndDots() {
        int before = backend.requests("iploc/checkMenus").size();
        MainActivity main = Shell.launch();
        assertEquals(before + 1, backend.requests("iploc/checkMenus").size());
        assertEquals("Messages", tabText(main, R.id.menu_text_second));
        assertTrue(shadowOf(Shell.webView(main.homeFragment)).getLastLoadedUrl().contains("home/index.htm"));

        main.doFooterMenuClick(main.findViewById(R.id.main_menu_second));
        Shell.idle(100);
        assertTrue(shadowOf(Shell.webView(main.secondFragment)).getLastLoadedUrl().contains("home/message.htm"));
        assertEquals(main.getResources().getColor(R.color.menu_tab_selected),
                ((TextView) main.findViewById(R.id.menu_text_second)).getCurrentTextColor());

        Intent dots = new Intent(Constant.ACTION_SYNC_TABBARDOT).putExtra("param", "{\"messageNum\":0,\"friendsNum\":2}");
        LocalBroadcastManager.getInstance(app).sendBroadcast(dots);
        Shell.idle(50);
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu_dot_third).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.menu_dot_second).getVisibility());

        Shell.js(Shell.webView(main.secondFragment), "updateUserNotice", 3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu_dot_second).getVisibility());
        Shell.js(Shell.webView(main.secondFragment), "updateUserNotice", 0);
        assertEquals(View.GONE, main.findViewById(R.id.menu_dot_second).getVisibility());
    }

    @Test
    public void withoutTheServerMenusComeFromTheCacheElseTheDefaults() {
        System.setProperty("beemed.baseUrl", "http://127.0.0.1:1/sampleapp/");
        MainActivity main = Shell.launch();
        assertEquals(app.getString(R.string.menu_text_message), tabText(main, R.id.menu_text_second));

        String cached = "[{\"code\":\"index\",\"name\":\"Start\",\"url\":\"home/index.htm\"},"
                + "{\"code\":\"my\",\"name\":\"Mine\",\"url\":\"home/my.htm\"}]";
        main.getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit()
                .putString("menuItems", cached).putLong("menuEndTime", 0).commit();
        MainActivity again = Shell.launch();
        assertEquals("Mine", tabText(again, R.id.menu_text_second));
    }

    /** A market channel asks for consent first: agreeing goes on to the tabs, refusing exits the app. */
    @Test
    public void marketChannelAsksForConsent() {
        TycApplication.channelId = "1001001";
        TycApplication.started = false;
        StartActivity start = Robolectric.buildActivity(StartActivity.class, Shell.launcherIntent()).setup().get();
        MainActivity main = Shell.next(start, MainActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.btns_dialog).findViewWithTag("btn_right").performClick();
        Shell.waitFor(() -> main.homeFragment != null);
        assertTrue(main.getSharedPreferences("first_pref", Context.MODE_PRIVATE).getBoolean("agreePrivacy", false));

        main.getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().clear().commit();
        TycApplication.started = false;
        StartActivity start2 = Robolectric.buildActivity(StartActivity.class, Shell.launcherIntent()).setup().get();
        Shell.next(start2, MainActivity.class);
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        String exited = null;
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.btns_dialog).findViewWithTag("btn_left").performClick();
        } catch (SecurityException e) {
            exited = e.getMessage();
        } finally {
            System.setSecurityManager(previous);
            ReflectionHelpers.setStaticField(cbc.ali.util.ExitAppUtils.class, "isExit", false);
        }
        assertEquals("exit 0", exited);
    }

    /** Deep links into StartActivity: the Sand pay result reaches the paying page, the certification result the current page. */
    @Test
    public void deepLinksReportPayAndCertifyResults() {
        MainActivity main = Shell.launch();
        TycApplication.sandPayReceFlag = main.toString();
        Intent pay = new Intent(Intent.ACTION_VIEW, Uri.parse("club.zaltenor.beemed://pay/sdalipayresult?payCode=2"));
        Robolectric.buildActivity(StartActivity.class, pay).setup();
        Shell.idle(50);
        assertEquals("syncPageContent('thirdPayResult','{\"result\":0}')", Shell.lastJs(Shell.webView(main.homeFragment)));

        Intent certify = new Intent(Intent.ACTION_VIEW, Uri.parse("club.zaltenor.beemed://pay/alipaycertify"));
        Robolectric.buildActivity(StartActivity.class, certify).setup();
        Shell.idle(50);
        assertTrue(Shell.lastJs(Shell.webView(main.homeFragment)).startsWith("syncPageContent('certifyResult'"));
    }

    /** With an app password (setAppPwd), coming back from the background shows the lock screen, which unlocks by MD5. */
    @Test
    public void returnFromBackgroundLocksUntilThePasswordMatches() {
        ActivityController<MainActivity> controller = Shell.launchController();
        MainActivity main = controller.get();
        TycApplication.loginToken = "7";
        Shell.js(Shell.webView(main.homeFragment), "setAppPwd", MD5.getMD5("2468"));
        controller.pause().stop();
        controller.restart().start().resume();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertNotNull(lock);
        assertEquals(MyLockActivity.class.getName(), lock.getComponent().getClassName());

        MyLockActivity screen = Robolectric.buildActivity(MyLockActivity.class, lock).setup().get();
        assertTrue(shadowOf(Shell.webView(screen)).getLastLoadedUrl().endsWith("html/app-unlock.html"));
        Shell.js(Shell.webView(screen), "unlock", "1111");
        Shell.idle(10);
        assertEquals("syncPageContent('pwdError','')", Shell.lastJs(Shell.webView(screen)));
        Shell.js(Shell.webView(screen), "unlock", "2468");
        Shell.idle(10);
        assertTrue(screen.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).getResultCode());
        UserUtil.setAppPwd(app, "");
    }
}
