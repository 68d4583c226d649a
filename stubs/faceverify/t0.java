/*
 * Stand-in for the face SDK's elder-mode voice player (faceverify.t0): a = the SoundPool (none
 * here), a() prepares it, b() stops what plays. No audio ships, so both do nothing.
 */
package faceverify;

import android.media.SoundPool;

public class t0 {
    public static SoundPool a;

    public static void a() {
    }

    public static void b() {
    }
}
