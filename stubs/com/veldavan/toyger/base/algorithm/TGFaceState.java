/*
 * Stand-in for the face SDK's face state (TGFaceState): the hint codes the scan screen shows.
 */
package com.veldavan.toyger.base.algorithm;

public class TGFaceState {
    public int messageCode;
    public int staticMessage;
}
