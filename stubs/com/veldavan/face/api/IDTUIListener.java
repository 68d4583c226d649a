/*
 * Stand-in for the face SDK's UI customisation listener (IDTUIListener): the app may replace the
 * close button's side and image and the alert texts.
 */
package com.veldavan.face.api;

public interface IDTUIListener {
    boolean onIsPageScanCloseImageLeft();

    int onPageScanCloseImage();

    String onAlertTitle(String title);

    String onAlertMessage(String message);

    String onAlertOKButton(String text);

    String onAlertCancelButton(String text);
}
