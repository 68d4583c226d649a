/*
 * Stand-in for the face SDK's face attributes of one analysed frame (ToygerFaceAttr).
 */
package com.veldavan.toyger.base.face;

import com.veldavan.toyger.base.ToygerAttr;
import com.veldavan.toyger.base.algorithm.TGFaceAttr;

public class ToygerFaceAttr extends TGFaceAttr implements ToygerAttr {
    public boolean hasFace;
    public boolean lipMovement;
    public int faceId;
}
