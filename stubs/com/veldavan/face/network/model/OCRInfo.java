/*
 * Stand-in for the face SDK's OCRInfo model (network.model.OCRInfo); no member is read here.
 */
package com.veldavan.face.network.model;

public class OCRInfo {
}
