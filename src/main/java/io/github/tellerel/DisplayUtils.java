package io.github.tellerel;

import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Sizes and texts for the album screens. AlbumActivity hands in the application context before
 * any string is read.
 */
final class DisplayUtils {
    private static Context appContext;

    private DisplayUtils() {
    }

    static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    static String getString(int resId) {
        return appContext.getString(resId);
    }

    /**
     * 512 gives "512B", 2048 gives "2.0K", 3,145,728 gives "3.0M".
     */
    static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fK", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1fM", bytes / (1024f * 1024f));
    }
}
