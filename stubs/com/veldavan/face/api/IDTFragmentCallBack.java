/*
 * Stand-in for the face SDK's fragment callbacks (IDTFragmentCallBack): the message box buttons.
 */
package com.veldavan.face.api;

public interface IDTFragmentCallBack {
    interface MessageBoxCallBack {
        void onOK();

        void onCancel();
    }
}
