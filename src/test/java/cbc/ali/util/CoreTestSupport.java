package cbc.ali.util;

import java.util.ArrayList;
import java.util.List;

import zgzj.tykj.ui.BaseActivity;

/** Shared by the core tests: a screen that records the page calls. */
public final class CoreTestSupport {
    private CoreTestSupport() {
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
