package core.tid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the terminal id (tid) that the server hands out, with its key, in private preferences.
 */
public final class TidStore {
    private static TidStore instance;
    private final SharedPreferences prefs;

    private TidStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("alipay_tid_storage", Context.MODE_PRIVATE);
    }

    public static synchronized TidStore getInstance(Context context) {
        if (instance == null) {
            instance = new TidStore(context);
        }
        return instance;
    }

    public void save(String tid, String key) {
        prefs.edit().putString("tid", tid).putString("key", key).commit();
    }
}
