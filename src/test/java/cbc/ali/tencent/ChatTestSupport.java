package cbc.ali.tencent;

import static org.junit.Assert.fail;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import backend.BackendServer;

import cbc.ali.util.ThirdSdkManager;
import cbc.ali.util.UserUtil;

import club.zaltenor.beemed.TycApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import zgzj.tykj.ui.MainActivity;
import zgzj.tykj.ui.Shell;

/**
 * Chat tests' helper: the app started with a user whose IM id and signature are stored (as after
 * a login), and every script the app runs in its pages, kept in order.
 */
public final class ChatTestSupport {
    private ChatTestSupport() {
    }

    /** Keeps each script the app hands a WebView (the page-side calls, syncPageContent(...)). */
    @Implements(WebView.class)
    public static class PageScripts extends ShadowWebView {
        static final List<String> all = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            all.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    /** Starts the backend stand-in and the app for a user of its data (prvSign "uid,sign"), and waits for the IM login. */
    public static MainActivity launchAs(String prvSign, String imUserId) {
        return launchControllerAs(prvSign, imUserId).get();
    }

    public static ActivityController<MainActivity> launchControllerAs(String prvSign, String imUserId) {
        try {
            BackendServer.startForApp();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        UserUtil.setUser(RuntimeEnvironment.getApplication(), prvSign, imUserId, "sig-" + imUserId);
        ActivityController<MainActivity> main = Shell.launchController();
        Shell.waitFor(() -> imUserId.equals(ImSdkManager.getLoginImUserId()));
        return main;
    }

    /** Opens the message tab (the second), which becomes the conversation list's page. */
    public static WebView openMessageTab(MainActivity main) {
        main.doFooterMenuClick(main.findViewById(main.getResources().getIdentifier("main_menu_second", "id", main.getPackageName())));
        Shell.waitFor(() -> main.secondFragment != null && main.secondFragment.getH5View() != null);
        return Shell.webView(main.secondFragment);
    }

    public static void clearPageCalls() {
        PageScripts.all.clear();
    }

    /** Waits for the page call func and answers its data (the text after the name), consuming it. */
    public static String pageCall(String func) {
        String head = "syncPageContent('" + func + "',";
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            for (String s : PageScripts.all) {
                if (s.startsWith(head)) {
                    PageScripts.all.remove(s);
                    String data = s.substring(head.length(), s.length() - 1);
                    return data.startsWith("'") ? data.substring(1, data.length() - 1) : data;
                }
            }
            if (System.currentTimeMillis() > end) fail("no page call " + func + " in " + PageScripts.all);
            Shell.idle(50);
        }
    }

    /** Whether the app has called func in a page since the calls were last cleared or consumed. */
    public static boolean hasPageCall(String func) {
        for (String s : PageScripts.all) {
            if (s.startsWith("syncPageContent('" + func + "',")) return true;
        }
        return false;
    }

    /** Ends the IM session and the managers, so the next test starts its own. */
    public static void tearDown() {
        ThirdSdkManager.destroy();
        PageScripts.all.clear();
        TycApplication.loginUserId = "";
    }
}
