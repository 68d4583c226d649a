/*
 * Stand-in for the face SDK's face attributes (TGFaceAttr): quality of the face found.
 */
package com.veldavan.toyger.base.algorithm;

public class TGFaceAttr {
    public float quality;
}
