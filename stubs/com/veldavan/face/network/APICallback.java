/*
 * Stand-in for the face SDK's request callback type (APICallback) that FaceNetworkApi names.
 */
package com.veldavan.face.network;

public interface APICallback<T> {
}
