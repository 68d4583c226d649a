package elnedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.veldavan.face.ocr.ui.OcrGuideBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import core.codes.ErrorCodes;

@RunWith(RobolectricTestRunner.class)
public class OcrListenersTest {

    @Test
    public void cancelOnNetErrorFinishesTheGuideWithItsCode() {
        OcrGuideBaseActivity activity = Robolectric.buildActivity(OcrGuideBaseActivity.class).setup().get();
        new NetErrorCancelCallback(activity, ErrorCodes.SPECIFIC_NET_ERROR).onCancel();
        assertTrue(activity.isFinishing());
        assertEquals(ErrorCodes.SPECIFIC_NET_ERROR, shadowOf(activity).getResultIntent().getStringExtra("code"));
    }

    @Test
    public void doubleTapOnTheGuideActsOnce() {
        OcrGuideBaseActivity activity = Robolectric.buildActivity(OcrGuideBaseActivity.class).setup().get();
        DebounceClickListener listener = new DebounceClickListener(activity);
        listener.onClick(null);
        listener.onClick(null);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
