/*
 * Stand-in for the face SDK's result callback (IDTRetCallback): the verify's end, once.
 */
package com.veldavan.face.api;

public interface IDTRetCallback {
    void onZimFinish(String errorCode, String bizCode);
}
