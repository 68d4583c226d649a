/*
 * Stand-in for the face SDK's scan progress ring (ui.widget.RoundProgressBar): a determinate
 * ProgressBar; setGradientColor tints it, OooO0oO stops its running animation (none here).
 */
package com.veldavan.face.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RoundProgressBar extends ProgressBar {
    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setGradientColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public void OooO0oO() {
    }
}
