package zgzj.tykj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import backend.BackendServer;

import cbc.ali.util.ThirdSdkManager;
import cbc.ali.util.UserUtil;

import club.zaltenor.beemed.TycApplication;

import com.alipay.face.api.ZIMFacade;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The face check (JS startVerify, the lock screen's forgetPwd) and Sand pay (JS sandPay), from the
 * app's start, run from the page's side of the bridge against the SDK stand-ins in stubs/ and the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceCheckAndSandPayTest {
    private static final String APP_PWD = "e10adc3949ba59abbe56e057f20f883e";
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.startForApp();
        app = RuntimeEnvironment.getApplication();
        UserUtil.setUser(app, "1001,alice-sign", "u1001", "sig-u1001");
        ThirdSdkManager.isInVerifying = false;
        ZIMFacade.setStandInAnswer(ZIMFacade.CODE_NOT_VERIFIED);
    }

    private static String lastJs(Activity page) {
        return Shell.lastJs(Shell.webView(page));
    }

    /** The app's start, then a page that the home tab opens (JS openNewWin), as MyH5Activity. */
    private static MyH5Activity openPage() {
        MainActivity main = Shell.launch();
        Shell.js(Shell.webView(main.homeFragment), "openNewWin", "{\"url\":\"home/verify.htm\"}");
        return Shell.next(main, MyH5Activity.class);
    }

    @Test
    public void pageFaceCheckGivesTheStandInsNotVerifiedAnswerToThePage() {
        MyH5Activity page = openPage();

        Shell.js(Shell.webView(page), "startVerify", "{\"certifyId\":\"sc502a9c4\",\"certifyLogId\":502}");
        assertTrue(ThirdSdkManager.isInVerifying);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ThirdSdkManager.isInVerifying);
        assertEquals("syncPageContent('certifyResult',{\"status\":true,\"code\":2006,\"certifyLogId\":502})", lastJs(page));
    }

    @Test
    public void pageCheckWithAFaceIdRunsTencentsCheck() {
        MyH5Activity page = openPage();

        Shell.js(Shell.webView(page), "startVerify", "{\"faceId\":\"wbf3c1\",\"orderNo\":\"o77\",\"certifyLogId\":502}");
        Shell.waitFor(() -> !ThirdSdkManager.isInVerifying);

        assertEquals("syncPageContent('certifyResult',{\"status\":true,\"code\":0,\"certifyLogId\":502})", lastJs(page));
    }

    @Test
    public void forgottenPasswordCheckClearsTheAppPasswordWhenTheBackendConfirms() throws Exception {
        UserUtil.setAppPwd(app, APP_PWD);
        ZIMFacade.setStandInAnswer(1000);
        TycApplication.started = false;
        StartActivity start = Robolectric.buildActivity(StartActivity.class, Shell.launcherIntent()).setup().get();
        MainActivity main = Shell.next(start, MainActivity.class);
        Shell.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        MyLockActivity lock = Shell.next(main, MyLockActivity.class);

        Shell.js(Shell.webView(lock), "forgetPwd");
        Shell.waitFor(() -> String.valueOf(lastJs(lock)).contains("certifyResult"));
        String js = lastJs(lock);
        assertEquals("syncPageContent('certifyResult',{\"status\":true,\"code\":1000,\"certifyLogId\":501})", js);
        List<Map<String, String>> opened = backend.requests("userCertify/initCert.do");
        assertEquals("1", opened.get(opened.size() - 1).get("certType"));

        backend.setCertified("501", true);
        Shell.js(Shell.webView(lock), "dealVerifyResult", js.substring(js.indexOf('{'), js.length() - 1));
        Shell.waitFor(lock::isFinishing);
        assertEquals("", UserUtil.getAppPwd(app));
    }

    @Test
    public void lockScreenIsNotShownWhileACheckRuns() {
        TycApplication.started = false;
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class, Shell.launcherIntent()).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(start.get()).getNextStartedActivity()).setup();
        start.pause().stop().destroy();
        Shell.waitFor(() -> main.get().homeFragment != null && main.get().homeFragment.getH5View() != null);
        Shell.js(Shell.webView(main.get().homeFragment), "openNewWin", "{\"url\":\"home/verify.htm\"}");
        ActivityController<MyH5Activity> page = Robolectric.buildActivity(MyH5Activity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        main.pause().stop();
        UserUtil.setAppPwd(app, APP_PWD);

        Shell.js(Shell.webView(page.get()), "startVerify", "{\"certifyId\":\"sc501f7e2\",\"certifyLogId\":501}");
        page.pause().stop().restart().resume(); // to the background and back (restart starts it again)
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(String.valueOf(next), next == null || !MyLockActivity.class.getName().equals(next.getComponent().getClassName()));

        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ThirdSdkManager.isInVerifying);
        page.pause().stop().restart().resume();
        next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MyLockActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void sandPayUnpaidAnswerReachesThePage() {
        MyH5Activity page = openPage();
        String order = "{\"mer_order_no\":\"T1001\",\"order_amt\":\"0.01\",\"product_code\":\"01020004\","
                + "\"notify_url\":\"https://example.com/notify\",\"return_url\":\"https://example.com/back\","
                + "\"goods_name\":\"vip\",\"pay_extra\":\"{}\",\"sign\":\"c2lnbg==\","
                + "\"jump_scheme\":\"club.zaltenor.beemed://sand/sdalipayresult\"}";

        Shell.js(Shell.webView(page), "sandPay", order);
        assertEquals(page.toString(), TycApplication.sandPayReceFlag);
        Shell.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent back = shadowOf(page).getNextStartedActivity();
        assertNotEquals("2", back.getData().getQueryParameter("payCode"));
        ResolveInfo target = app.getPackageManager().resolveActivity(back, 0);
        assertEquals(StartActivity.class.getName(), target.activityInfo.name);

        Robolectric.buildActivity(StartActivity.class, back).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("syncPageContent('onCancelPay')", lastJs(page));
        assertFalse(page.isWxPaying);
    }

    @Test
    public void emptySandOrderIsRefusedWithAWarning() {
        MyH5Activity page = openPage();

        Shell.js(Shell.webView(page), "sandPay", "");
        shadowOf(Looper.getMainLooper()).idle();

        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertEquals("请检查请求参数", ((TextView) toast.getView().findViewWithTag("text")).getText().toString());
        assertEquals("", TycApplication.sandPayReceFlag);
        assertFalse(page.isProgressBarVisible);
    }
}
