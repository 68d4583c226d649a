/*
 * Stand-in for the face SDK's face state of one analysed frame (ToygerFaceState).
 */
package com.veldavan.toyger.base.face;

import com.veldavan.toyger.base.algorithm.TGFaceState;

import faceverify.d1;

public class ToygerFaceState extends TGFaceState implements d1 {
}
