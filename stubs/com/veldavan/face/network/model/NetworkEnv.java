/*
 * Stand-in for the face SDK's NetworkEnv model (network.model.NetworkEnv); no member is read here.
 */
package com.veldavan.face.network.model;

public class NetworkEnv {
}
