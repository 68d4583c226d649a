package zgzj.tykj.ui;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import cn.elveza.view.H5View;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper for the shell's jobs: starts the app as Android does (launcher intent, StartActivity,
 * then the activity it starts), lets the main looper and the app's threads run, and calls the page
 * side of a JS bridge (a direct call of the @JavascriptInterface method, as the page's script would).
 */
public final class Shell {
    private Shell() {
    }

    /** The launcher's start: StartActivity, then the MainActivity it opens, up to its home tab. */
    public static MainActivity launch() {
        return launchController().get();
    }

    public static ActivityController<MainActivity> launchController() {
        TycApplication.started = false;
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class, launcherIntent()).setup();
        ActivityController<MainActivity> controller = nextController(splash.get(), MainActivity.class);
        // StartActivity finished itself: Android stops and destroys it once MainActivity shows
        splash.pause().stop().destroy();
        MainActivity main = controller.get();
        // home shows when the welcome views are gone
        waitFor(() -> main.homeFragment != null && main.findViewById(R.id.img_welcome) == null);
        return controller;
    }

    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        onWifi(app);
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The device's network: a connected Wi-Fi (Robolectric's default network info has no type name). */
    public static void onWifi(Application app) {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    /** The activity that from started next (as Android would create it), created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return nextController(from, type).get();
    }

    public static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + type.getSimpleName() + ", got " + intent,
                intent != null && intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs the main looper (and gives the app's threads time) until cond holds, at most 10 s. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle(50);
        }
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static WebView webView(Activity page) {
        return ((H5View) page.findViewById(R.id.myH5View)).getMyWebView();
    }

    public static WebView webView(cn.elveza.frame.TyBaseFragment tab) {
        return tab.getH5View().getMyWebView();
    }

    /** Calls method of the page's JS bridge with args, as the page's script would. */
    public static Object js(WebView webView, String method, Object... args) {
        Object bridge = shadowOf(webView).getJavascriptInterface(H5View.JS_INTERFACE_NAME);
        try {
            for (Method m : bridge.getClass().getDeclaredMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    return m.invoke(bridge, args);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        fail("no bridge method " + method);
        return null;
    }

    /** The script the app last ran in the page (syncPageContent(...) calls). */
    public static String lastJs(WebView webView) {
        return shadowOf(webView).getLastEvaluatedJavascript();
    }
}
