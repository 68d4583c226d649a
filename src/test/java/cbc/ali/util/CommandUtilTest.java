package cbc.ali.util;

import static zgzj.tykj.ui.Shell.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import backend.BackendServer;

import cbc.ali.util.CoreTestSupport.RecordingPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The share code copied into the clipboard: cleared, checked with the server, handed to the page. */
@RunWith(RobolectricTestRunner.class)
public class CommandUtilTest {
    private final ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CLIPBOARD_SERVICE);

    @Test
    public void shareCodeOpensTheSharedPage() throws Exception {
        BackendServer backend = BackendServer.startForApp();
        RecordingPage page = Robolectric.buildActivity(RecordingPage.class).setup().get();
        int before = backend.requests("share/check").size();
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "look: $#Ab3dE5gH9jK#$ open the app"));

        CommandUtil.checkCommand();
        waitFor(() -> !page.calls.isEmpty());

        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Ab3dE5gH9jK", backend.requests("share/check").get(before).get("shareCode"));
        assertTrue(page.calls.get(0).startsWith("openShare|"));
        String param = page.calls.get(0).substring("openShare|".length());
        assertEquals("share/detail.htm?id=42", new org.json.JSONObject(param).getString("url"));
    }

    @Test
    public void aMalformedCodeIsLeftAlone() throws Exception {
        BackendServer backend = BackendServer.startForApp();
        int before = backend.requests("share/check").size();
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "$#Ab3dE5#$"));

        CommandUtil.checkCommand();

        assertEquals("$#Ab3dE5#$", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(before, backend.requests("share/check").size());
    }
}
