package club.zaltenor.beemed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import zgzj.tykj.ui.MainActivity;
import zgzj.tykj.ui.Shell;
import zgzj.tykj.ui.StartActivity;

/**
 * Starts the app as Android does, under Robolectric (not part of the test suite; its name does not
 * end in Test):
 *   mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * It brings up the backend stand-in (stubs/backend) and points the app's base URL at it, lets
 * Robolectric create TycApplication from the manifest, launches StartActivity from the launcher
 * intent, follows the app's own flow to MainActivity and each of its tabs, prints what each screen
 * shows and saves target/start-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.startForApp();
        System.out.println("backend stand-in: " + backend.baseUrl());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        TycApplication.started = false;
        StartActivity start = org.robolectric.Robolectric.buildActivity(StartActivity.class, Shell.launcherIntent()).setup().get();
        show("StartActivity", start);
        MainActivity main = Shell.next(start, MainActivity.class);
        show("MainActivity (welcome)", main);
        Shell.waitFor(() -> main.homeFragment != null && main.findViewById(R.id.img_welcome) == null);
        String[] slots = {"home", "second", "third", "fourth", "fifth"};
        for (int i = 0; i < slots.length; i++) {
            View slot = main.findViewById(main.getResources().getIdentifier("main_menu_" + slots[i], "id", main.getPackageName()));
            if (slot == null || slot.getVisibility() != View.VISIBLE) {
                continue;
            }
            main.doFooterMenuClick(slot);
            Shell.idle(300);
            show("MainActivity tab " + i, main);
            if (i == 0) {
                screenshot(main, new File("target/start-main.png"));
            }
        }
        System.out.println("backend requests: checkMenus=" + backend.requests("iploc/checkMenus").size()
                + " getNewVersion=" + backend.requests("iploc/getNewVersion").size()
                + " check_device=" + backend.requests("pvuv/check_device.do").size());
    }

    private static void show(String title, Activity activity) {
        System.out.println("== " + title + (activity.isFinishing() ? " (finished)" : ""));
        if (!activity.isFinishing()) {
            dump(activity.getWindow().getDecorView(), "  ");
        }
    }

    /** Visible texts, images and pages of the view tree. */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof WebView) {
            System.out.println(indent + "page: " + shadowOf((WebView) v).getLastLoadedUrl());
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + "text: " + ((TextView) v).getText());
        } else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null && v.getId() != View.NO_ID) {
            System.out.println(indent + "image: " + v.getResources().getResourceEntryName(v.getId()));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath() + " (" + w + "x" + h + ")");
    }
}
