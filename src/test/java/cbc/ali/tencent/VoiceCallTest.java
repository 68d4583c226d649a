package cbc.ali.tencent;

import static cbc.ali.tencent.ChatTestSupport.pageCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.webkit.WebView;
import android.widget.TextView;

import backend.BackendServer;

import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import zgzj.tykj.ui.MainActivity;
import zgzj.tykj.ui.Shell;

/** A voice call from the page: the server's start, the calling ticks with their reports, and the end. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatTestSupport.PageScripts.class)
public class VoiceCallTest {

    @After
    public void tearDown() {
        TUICallKit.createInstance(null).hangupCall(null);
        ChatTestSupport.tearDown();
    }

    @Test
    public void callTicksToThePage_andEndsWhenTheServerReportSaysTheBalanceIsSpent() throws Exception {
        MainActivity main = ChatTestSupport.launchAs("1001,alice-sign", "u1001");
        WebView page = Shell.webView(main.homeFragment);
        BackendServer backend = BackendServer.startForApp();
        ChatTestSupport.clearPageCalls();
        TUICallKit kit = TUICallKit.createInstance(main);

        Shell.js(page, "voiceCall", "{\"toUid\":1002,\"h5Tips\":true}");

        Shell.waitFor(kit::isCalling);
        Shell.waitFor(() -> backend.requests("userReport/voiceCall.do").size() == 1);
        assertEquals("1", backend.requests("userReport/voiceCall.do").get(0).get("isFirst"));
        JSONObject tick = new JSONObject(pageCall("voiceCall.calling"));
        assertEquals(1, tick.getInt("timeCount"));
        // Alice's balance of 2 pays the first report; the report at 60 s spends the last unit.
        Shell.idle(60000);
        assertEquals("deductErr", pageCall("voiceCall.bamboos"));
        Shell.waitFor(() -> !kit.isCalling());
        assertEquals("0", backend.requests("userReport/voiceCall.do").get(1).get("isFirst"));
    }

    @Test
    public void aRefusedStartIsShownAsAWarningWithoutH5Tips_andTheNextCallStillAsksTheServer() throws Exception {
        MainActivity main = ChatTestSupport.launchAs("1002,bob-sign", "u1002");
        WebView page = Shell.webView(main.homeFragment);
        BackendServer backend = BackendServer.startForApp();
        ChatTestSupport.clearPageCalls();

        Shell.js(page, "voiceCall", "{\"toUid\":1001}");
        Shell.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("balance too low", ((TextView) ShadowToast.getLatestToast().getView().findViewWithTag("text")).getText().toString());
        int asked = backend.requests("voiceCall/start.do").size();

        Shell.js(page, "voiceCall", "{\"toUid\":1001,\"h5Tips\":true}");

        JSONObject error = new JSONObject(pageCall("voiceCall.err"));
        assertEquals(2, error.getInt("errCode"));
        assertEquals(asked + 1, backend.requests("voiceCall/start.do").size());
        assertFalse(TUICallKit.createInstance(main).isCalling());
    }
}
