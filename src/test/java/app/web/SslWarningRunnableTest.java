package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.alipay.sdk.app.PayResultUtil;
import com.alipay.sdk.app.SslWebViewClientTest.RecordingHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SslWarningRunnableTest {

    @Test
    public void warningDialogProceedsOrLeavesThePayPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnimationCallbacks window = new AnimationCallbacks(activity);
        RecordingHandler handler = new RecordingHandler();

        new SslWarningRunnable(window, handler).run();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("proceed", handler.answer);
        assertTrue(window.sslProceed);
        assertFalse(activity.isFinishing());

        new SslWarningRunnable(window, handler).run();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", handler.answer);
        assertFalse(window.sslProceed);
        assertEquals(PayResultUtil.canceledResult(), PayResultUtil.getLastResult());
        assertTrue(activity.isFinishing());
    }
}
