package zgzj.tykj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import cn.elveza.view.H5View;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LdProtocolActivityTest {

    /** The protocol page loads with its name as title, its progress bar runs to the end, and the page's closePage closes it. */
    @Test
    public void protocolPageWithProgressBarClosesFromThePage() throws Exception {
        TycApplication.started = true;
        String url = "https://terms.example.test/protocol.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LdProtocolActivity.class)
                .putExtra("url", url).putExtra("name", "《用户协议》");
        LdProtocolActivity activity = Robolectric.buildActivity(LdProtocolActivity.class, intent).setup().get();

        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.second_title)).getText().toString());
        WebView webView = ((H5View) activity.findViewById(R.id.myH5View)).getMyWebView();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        ProgressBar bar = activity.findViewById(R.id.h5PageProgressBar);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, url, null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        client.onPageFinished(webView, url);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(100, bar.getProgress());
        assertEquals(View.GONE, bar.getVisibility());

        Object bridge = shadowOf(webView).getJavascriptInterface("H5Interface");
        Method closePage = bridge.getClass().getMethod("closePage", String.class);
        closePage.setAccessible(true);
        closePage.invoke(bridge, "");
        assertTrue(activity.isFinishing());
    }
}
