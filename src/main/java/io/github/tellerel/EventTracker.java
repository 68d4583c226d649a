package io.github.tellerel;

import android.util.Log;

/**
 * Logs what the user does in the album screens.
 */
final class EventTracker {
    private EventTracker() {
    }

    static void log(String screen, String event) {
        Log.d("Album", screen + ": " + event);
    }
}
