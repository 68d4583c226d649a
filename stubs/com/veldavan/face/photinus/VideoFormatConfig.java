/*
 * Stand-in for the face SDK's video formats (photinus.VideoFormatConfig).
 */
package com.veldavan.face.photinus;

public enum VideoFormatConfig {
    S
}
