/*
 * Stand-in for the face SDK's algorithm callback (ToygerFaceCallback), as FaceCaptureController
 * implements it.
 */
package com.veldavan.toyger.base.face;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.veldavan.toyger.base.ToygerAttr;

import java.util.Map;

import faceverify.d1;
import faceverify.k1;

public interface ToygerFaceCallback {
    boolean a(int event, Map<String, Object> map);

    PointF a(PointF point);

    void a(byte[] image, ToygerFaceAttr attr, String key);

    void a(k1 listener);

    boolean a(Bitmap bitmap, ToygerAttr attr);

    boolean a(d1 state, ToygerAttr attr, Map map);

    boolean a(int messageCode, byte[] image, byte[] depthImage, boolean writeBack);
}
