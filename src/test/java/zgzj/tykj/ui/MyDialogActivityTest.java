package zgzj.tykj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import cn.elveza.view.H5View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyDialogActivityTest {

    /** In the dialog page the back key goes to the page's keyback and leaves the window open. */
    @Test
    public void backKeyCallsThePagesKeyback() {
        TycApplication.started = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDialogActivity.class)
                .putExtra("url", "https://page.example.test/dialog.htm").putExtra("loadingTips", "loading");
        MyDialogActivity activity = Robolectric.buildActivity(MyDialogActivity.class, intent).setup().get();
        H5View h5View = activity.findViewById(R.id.myH5View);

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("syncPageContent('keyback',null)", shadowOf(h5View.getMyWebView()).getLastEvaluatedJavascript());
        assertFalse(activity.isFinishing());
    }
}
