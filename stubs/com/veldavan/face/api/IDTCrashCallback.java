/*
 * Stand-in for the face SDK's log upload callback (IDTCrashCallback).
 */
package com.veldavan.face.api;

public interface IDTCrashCallback {
    void onSuccess();

    void onError();
}
