/*
 * Stand-in for the face SDK's video encoder (photinus.OooO): there is no encoder here, so no video
 * file is made and the callback gets no path (its caller then writes its fallback).
 */
package com.veldavan.face.photinus;

import android.content.Context;

import com.veldavan.face.camera.CameraData;

import java.util.List;

public class OooO {
    public static void OooO0O0(Context context, List<CameraData> frames, int angle, int width, int height,
                               String name, VideoFormatConfig format, UriCallback callback) {
        callback.onPathReady(null);
    }
}
