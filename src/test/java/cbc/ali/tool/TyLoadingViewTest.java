package cbc.ali.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import cn.elveza.view.H5View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zgzj.tykj.ui.MyH5Activity;

@RunWith(RobolectricTestRunner.class)
public class TyLoadingViewTest {

    /** A page that never reports loaded gets the fail screen after 25 s; reload shows the loading bar and reloads the page. */
    @Test
    public void showsFailScreenAfter25sAndReloadTriesAgain() throws Exception {
        TycApplication.started = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyH5Activity.class)
                .putExtra("url", "https://page.example.test/never-loads.htm");
        long beforeStart = System.currentTimeMillis();
        MyH5Activity activity = Robolectric.buildActivity(MyH5Activity.class, intent).setup().get();
        long afterStart = System.currentTimeMillis();
        View loading = activity.findViewById(R.id.myLoadingView);
        View fail = activity.findViewById(R.id.myFailView);
        WebView webView = ((H5View) activity.findViewById(R.id.myH5View)).getMyWebView();

        // the overlay's timer started between beforeStart and afterStart
        Thread.sleep(beforeStart + 24900 - System.currentTimeMillis());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, fail.getVisibility());

        Thread.sleep(afterStart + 25500 - System.currentTimeMillis());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, fail.getVisibility());

        activity.findViewById(R.id.myReloadBtn).performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, fail.getVisibility());
        activity.finish();
    }
}
