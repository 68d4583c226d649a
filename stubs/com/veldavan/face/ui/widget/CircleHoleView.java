/*
 * Stand-in for the face SDK's scan mask (ui.widget.CircleHoleView): a colour over the frame with a
 * round hole in the middle. OooOOO0/OooOO0o are the hole's box width and height, OooO00o(colour)
 * tints the mask (photinus colours).
 */
package com.veldavan.face.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CircleHoleView extends View {
    public int OooOOO0;
    public int OooOO0o;
    public int maskColor = 0xFFFFFFFF;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public CircleHoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void OooO00o(int color) {
        maskColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(OooOOO0 > 0 ? OooOOO0 : getWidth(), OooOO0o > 0 ? OooOO0o : getHeight()) / 2f;
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        paint.setColor(maskColor);
        canvas.drawPath(path, paint);
    }
}
