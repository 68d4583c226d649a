/*
 * Stand-in for the face SDK's the spoken-intent (wish) check settings (WishConfig); no member is read here.
 */
package com.veldavan.face.config;

public class WishConfig {
}
