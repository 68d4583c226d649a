/*
 * Stand-in for the face SDK's photinus emulator (colour flashes on the screen filmed by the
 * camera). It needs a device screen and camera: OooOOOo (set up) answers false, so no photinus
 * run starts; the rest do nothing.
 */
package com.veldavan.face.photinus;

import android.content.Context;
import android.hardware.Camera;

public class PhotinusEmulator {
    public VerifyCallback callback;

    public boolean OooOOOo(Context context, int width, int height, int rotation, int level, int colors, int repeat, boolean autoFocus) {
        return false;
    }

    public void OooOo00(VerifyCallback callback) {
        this.callback = callback;
    }

    public void OooOO0O() {
    }

    public void OooOo0o(Camera camera, Context context) {
    }

    public void OooO(OooO0o payload) {
    }
}
