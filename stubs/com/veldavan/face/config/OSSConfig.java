/*
 * Stand-in for the face SDK's the OSS upload settings (OSSConfig); no member is read here.
 */
package com.veldavan.face.config;

public class OSSConfig {
}
