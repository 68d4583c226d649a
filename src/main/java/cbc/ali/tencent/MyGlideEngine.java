/*
 * Decodes a local image file with Glide, scaled to fit a bounding box, then re-encodes it as
 * full-quality JPEG. It returns the bytes as a stream, together with the scaled width, height and
 * content type, in a MyImImage. The Glide request is waited on synchronously, so the caller's
 * thread blocks until decoding ends. Any failure ends in a null result.
 */
package cbc.ali.tencent;

import android.graphics.Bitmap;

import club.zaltenor.beemed.TycApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public class MyGlideEngine {

    public static MyImImage loadImage(String uri,int resize,int maxWidth){

        // Glide's override takes width then height, so resize is the box width and maxWidth is the
        // box height. centerInside keeps the aspect ratio without cropping: for example, 2000x1000
        // in a 500x500 box becomes 500x250.
        RequestOptions requestOptions = new RequestOptions().centerInside().override(resize,
                maxWidth);

        MyImImage resEntity =null;
        try {
            // The uri string is used as a filesystem path, and get() waits for the decode to
            // finish.
            Bitmap resource = Glide.with(TycApplication.getInstance()).asBitmap().load(new File(uri)).apply(requestOptions).submit().get();

            if (resource == null) {

                return resEntity;
            }

            ByteArrayOutputStream output = new ByteArrayOutputStream();

            // JPEG at quality 100; any transparency in the source is dropped by the format.
            resource.compress(Bitmap.CompressFormat.JPEG, 100, output);
            ByteArrayInputStream bais = new ByteArrayInputStream(output.toByteArray());

            try{

                resEntity = new MyImImage();
                resEntity.setInputStream(bais);
                // These are the dimensions after scaling, not those of the original file.
                resEntity.setWidth(resource.getWidth());
                resEntity.setHeight(resource.getHeight());
                resEntity.setContentType("image/jpeg");

            }catch (Exception e){

            }


        }catch (Exception e){


        }

        // Still null if the load threw or produced no bitmap.
        return resEntity;

    }



}
