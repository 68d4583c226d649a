/*
 * Stand-in for the face SDK's camera config (ToygerCameraConfig): the region of interest.
 */
package com.veldavan.toyger.base.algorithm;

import android.graphics.Rect;

public class ToygerCameraConfig {
    public Rect roiRect;
}
