package com.alipay.sdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SslWebViewClientTest {

    /** Records the user's answer to a certificate error; SslWarningRunnableTest uses it too. */
    public static class RecordingHandler extends SslErrorHandler {
        public String answer;

        @Override
        public void proceed() {
            answer = "proceed";
        }

        @Override
        public void cancel() {
            answer = "cancel";
        }
    }

    private AlertDialog certificateError(Activity activity, SslWebViewClient client, SslErrorHandler handler) {
        client.onReceivedSslError(new WebView(activity), handler,
                new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, "https://pay.test/"));
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void continuingLetsTheLoadProceed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SslWebViewClient client = new SslWebViewClient(activity);
        RecordingHandler handler = new RecordingHandler();
        AlertDialog dialog = certificateError(activity, client, handler);

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("proceed", handler.answer);
        assertTrue(client.sslAccepted);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingCancelsTheLoadWithACanceledPayResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SslWebViewClient client = new SslWebViewClient(activity);
        RecordingHandler handler = new RecordingHandler();
        certificateError(activity, client, handler).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("cancel", handler.answer);
        assertFalse(client.sslAccepted);
        assertEquals("resultStatus={6001};memo={用户取消};result={}", PayResultUtil.getLastResult());
        assertTrue(activity.isFinishing());
    }
}
