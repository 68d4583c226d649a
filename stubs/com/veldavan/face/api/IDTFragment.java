/*
 * Stand-in for the face SDK's scan fragment type (com.veldavan.face.api.IDTFragment) with the
 * host callbacks the fragments call.
 */
package com.veldavan.face.api;

public interface IDTFragment {
    interface IDTCallBack {
        void onElderAudioSwitch(boolean enabled);
    }

    interface ICloseCallBack {
        void onClose();
    }
}
