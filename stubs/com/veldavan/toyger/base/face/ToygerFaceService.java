/*
 * Stand-in for the face SDK's liveness algorithm (ToygerFaceService), which is native code that
 * is not here. It detects no face: every processed frame is answered with a state that has no
 * face and no hint, so the caller's per-frame path runs and the scan never completes on its own.
 */
package com.veldavan.toyger.base.face;

import android.content.Context;

import com.veldavan.toyger.base.algorithm.TGDepthFrame;
import com.veldavan.toyger.base.algorithm.TGFrame;

import java.util.List;
import java.util.Map;

public class ToygerFaceService {
    public ToygerFaceCallback callback;

    public boolean init(Context context, boolean useDepth, ToygerFaceCallback callback) {
        this.callback = callback;
        return true;
    }

    public boolean config(Map<String, Object> config) {
        return config != null;
    }

    public void processImage(List<TGFrame> colors, TGDepthFrame depth) {
        if (callback != null && colors != null && !colors.isEmpty()) {
            callback.a(new ToygerFaceState(), new ToygerFaceAttr(), null);
        }
    }

    public void setCanCompleteWhenCaptureDone(boolean complete) {
    }

    public void setCanHandleHighQualityImage(boolean highQuality) {
    }

    public void setCanContinueDetectAction(boolean continueDetect) {
    }
}
