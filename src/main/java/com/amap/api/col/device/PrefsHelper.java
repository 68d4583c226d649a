package com.amap.api.col.device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Private SharedPreferences access by file name, for IdStore.
 */
final class PrefsHelper {
    private PrefsHelper() {
    }

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    static SharedPreferences.Editor getEditor(Context context, String file) {
        return prefs(context, file).edit();
    }

    static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }

    static void putString(Context context, String file, String key, String value) {
        SharedPreferences.Editor editor = getEditor(context, file);
        editor.putString(key, value);
        apply(editor);
    }

    /**
     * Returns "" when nothing is stored under the key.
     */
    static String getString(Context context, String file, String key) {
        return prefs(context, file).getString(key, "");
    }

    static long getLong(Context context, String file, String key, long defValue) {
        return prefs(context, file).getLong(key, defValue);
    }
}
