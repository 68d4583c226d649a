package cbc.ali.util;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import zgzj.tykj.ui.BaseActivity;

/** Shared by the core tests: runs the main looper while the app's threads talk to the backend stand-in. */
public final class CoreTestSupport {
    private CoreTestSupport() {
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A screen without a web page that records what the app asks its page to run. */
    public static class RecordingPage extends BaseActivity {
        public final List<String> calls = new ArrayList<>();

        @Override
        public void callPageFunc(String funcName, String dataStr, boolean isRawData) {
            super.callPageFunc(funcName, dataStr, isRawData);
            calls.add(funcName + "|" + dataStr);
        }
    }
}
