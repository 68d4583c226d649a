/*
 * Stand-in for the face SDK's bitmap helpers (BitmapUtils): crop to a rectangle given as fractions
 * of the bitmap, and scale down so the longer side is at most maxSide.
 */
package com.veldavan.face.utils;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class BitmapUtils {
    public static Bitmap crop(Bitmap bitmap, RectF fraction) {
        int left = Math.max(0, (int) (fraction.left * bitmap.getWidth()));
        int top = Math.max(0, (int) (fraction.top * bitmap.getHeight()));
        int right = Math.min(bitmap.getWidth(), (int) (fraction.right * bitmap.getWidth()));
        int bottom = Math.min(bitmap.getHeight(), (int) (fraction.bottom * bitmap.getHeight()));
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    public static Bitmap scaleDown(Bitmap bitmap, int maxSide) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSide) {
            return bitmap;
        }
        float scale = (float) maxSide / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
