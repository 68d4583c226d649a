/*
 * Stand-in for the face SDK's the voice settings (VoiceConfig); no member is read here.
 */
package com.veldavan.face.config;

public class VoiceConfig {
}
