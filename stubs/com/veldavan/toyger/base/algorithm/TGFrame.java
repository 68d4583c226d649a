/*
 * Stand-in for the face SDK's colour frame (TGFrame): the buffer and its geometry as the algorithm
 * takes them.
 */
package com.veldavan.toyger.base.algorithm;

import java.nio.ByteBuffer;

public class TGFrame {
    public ByteBuffer data;
    public int width;
    public int height;
    public int rotation;
    public int frameMode;
    public int frameType;

    public TGFrame(ByteBuffer data, int width, int height, int rotation, int frameMode, int frameType) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.frameMode = frameMode;
        this.frameType = frameType;
    }
}
