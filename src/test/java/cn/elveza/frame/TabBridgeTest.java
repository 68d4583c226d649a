package cn.elveza.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import zgzj.tykj.ui.MainActivity;
import zgzj.tykj.ui.Shell;

/** The JS bridge of a MainActivity tab, called as the tab's page calls it. */
@RunWith(RobolectricTestRunner.class)
public class TabBridgeTest {
    private Application app;
    private MainActivity main;
    private WebView page;

    @Before
    public void setUp() throws Exception {
        BackendServer.startForApp();
        app = RuntimeEnvironment.getApplication();
        main = Shell.launch();
        page = Shell.webView(main.homeFragment);
    }

    @Test
    public void appInfo() throws Exception {
        JSONObject info = new JSONObject((String) Shell.js(page, "getAppInfo"));
        assertEquals(app.getPackageName(), info.getString("pkg"));
        assertEquals(TycApplication.channelId, info.getString("channel"));
        assertEquals("v1.0", info.getString("vnname"));
        assertEquals(1, info.getInt("vncode"));
    }

    @Test
    public void dialogsProgressBarAndHeaderButton() {
        Shell.js(page, "showDialog", "<p>hello</p>", 0);
        Dialog html = ShadowDialog.getLatestDialog();
        assertTrue(html.isShowing());
        Shell.js(page, "showQrcode", "https://example.test/invite");
        Dialog code = ShadowDialog.getLatestDialog();
        assertNotSame(html, code);
        assertNotNull(((ImageView) code.findViewById(R.id.code_img)).getDrawable());

        Shell.js(page, "showProgressBar", "loading", true);
        Shell.idle(10);
        assertTrue(main.isProgressBarVisible);
        Shell.js(page, "closeProgressBar");
        Shell.idle(10);
        assertFalse(main.isProgressBarVisible);

        Shell.js(page, "updateHeaderBtn", "{\"name\":\"Edit\",\"color\":\"#ff0000\"}");
        Shell.idle(10);
        TextView right = main.findViewById(R.id.btn_right);
        assertEquals("Edit", right.getText().toString());
        assertEquals(View.VISIBLE, right.getVisibility());
        // a colour in short form, which the parser rejects, keeps the screen up
        Shell.js(page, "updateHeaderBtn", "{\"name\":\"Save\",\"color\":\"#f00\"}");
        Shell.idle(10);
        assertEquals("Save", right.getText().toString());
    }

    /** Animation type 8 has no exit animation: back closes the dialog at once, and the next one opens. */
    @Test
    public void dialogWithoutExitAnimationClosesOnBack() {
        Shell.js(page, "showDialog", "<p>first</p>", 8);
        Dialog first = ShadowDialog.getLatestDialog();
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Shell.idle(10);
        assertFalse(first.isShowing());
        assertEquals("syncPageContent('dialog.dismiss')", Shell.lastJs(page));
        Shell.js(page, "showDialog", "<p>second</p>", 8);
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backKeyRunsThePagesKeybackFunctions() {
        Shell.js(page, "setKeybackDlFunc", "closeMenu()");
        Shell.js(page, "setKeybackFunc", "goBackInPage()");
        Shell.idle(10);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Shell.idle(10);
        assertEquals("closeMenu()", Shell.lastJs(page));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Shell.idle(10);
        assertEquals("goBackInPage()", Shell.lastJs(page));
    }

    @Test
    public void clipboardPhoneSmsAndOtherApps() {
        Shell.js(page, "copyToClipboard", "code-123");
        Shell.idle(10);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Shell.js(page, "callPhone", "10086");
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        Shell.js(page, "sendSms", "{\"tel\":\"10086\",\"content\":\"hi\"}");
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals("smsto:10086", sms.getDataString());
        assertEquals("hi", sms.getStringExtra("sms_body"));

        Shell.js(page, "sendSms", "not json");
        assertNull(shadowOf(app).getNextStartedActivity());

        Shell.js(page, "openOtherApp", "weixin://dl/scan");
        Shell.idle(10);
        Intent other = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("weixin://dl/scan", other.getDataString());
    }
}
