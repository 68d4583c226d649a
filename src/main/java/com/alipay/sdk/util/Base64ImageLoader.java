/*
 * Builds a BitmapDrawable from the bytes that com.alipay.sdk.m.p.a.a returns for the given string.
 * It reads them through an in-memory stream that is closed in every case. Any failure along the
 * way yields null.
 */
package com.alipay.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.io.ByteArrayInputStream;
import java.io.Closeable;

/**
 * Utility that turns a BASE64 encoded string back into a {@link android.graphics.drawable.Drawable}.
 */
public class Base64ImageLoader {

    public static Drawable createDrawable( String base64, Context ctx ) {
        // Uses 480 as the source density, so on a 240 dpi screen the image is drawn at half its
        // pixel size.
        return createDrawable( base64, ctx, 480 );
    }

    public static Drawable createDrawable( String base64, Context ctx, int density ) {
        Drawable ret = null;
        ByteArrayInputStream bais = null;
        try {
            bais = new ByteArrayInputStream(
                    com.alipay.sdk.m.p.a.a( base64 ) );
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // A zero or negative density falls back to 240, and the decoder scales the bitmap from
            // inDensity to the screen's densityDpi.
            opts.inDensity = density > 0 ? density : 240;
            DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
            opts.inTargetDensity = dm.densityDpi;
            Bitmap bm = BitmapFactory.decodeStream( bais, null, opts );
            ret = new BitmapDrawable( ctx.getResources(), bm );
        } catch ( Throwable t ) {
            // undecodable input yields null
        } finally {
            closeQuietly( bais );
        }
        return ret;
    }

    private static void closeQuietly( Closeable c ) {
        if ( c != null ) {
            try {
                c.close();
            } catch ( Throwable e ) {
                // ignore
            }
        }
    }
}
