/*
 * Stand-in for the face SDK's loading spinner (ui.widget.iOSLoadingView): an indeterminate
 * ProgressBar.
 */
package com.veldavan.face.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class iOSLoadingView extends ProgressBar {
    public iOSLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
